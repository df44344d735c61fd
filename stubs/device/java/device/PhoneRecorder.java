// Stands in for the phone's media recorder under Robolectric (a shadow of MediaRecorder, named in
// src/test/resources/robolectric.properties): like a real recorder it opens (creates) its output
// file when prepared; no sound or picture reaches it, so the file stays empty.
package device;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void prepare() {
        if (getOutputPath() != null) {
            try {
                new FileOutputStream(getOutputPath()).close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        super.prepare();
    }
}
