// Stands in for the phone's microphone under Robolectric (a shadow of AudioRecord, named in
// src/test/resources/robolectric.properties): its smallest recording buffer is a whole number of
// frames, as on a device (Robolectric's own answer leaves out the channel count of 16-bit sound,
// and AudioRecord then refuses it for stereo).
package device;

import android.media.AudioFormat;
import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AudioRecord.class)
public class PhoneMicrophone {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        int bytes = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : audioFormat == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
        return sampleRate / 4 * channelCount * bytes;
    }
}
