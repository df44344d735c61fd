// Stand-in for the QR scanner screen (zxing.activity.CaptureActivity), a device: there is no camera
// here, so no code is ever read and the screen closes at once with RESULT_CANCELED.
package zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
