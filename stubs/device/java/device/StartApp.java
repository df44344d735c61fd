// Stands in for the phone and the user's fingers: the start command's entry. It switches the phone
// on, starts the app as a launcher does, prints each screen it reaches, and plays the action file
// named by -Ddevice.actions (one action a line, see Phone.play). Not a test: surefire runs it only
// under the device profile (scripts/start.sh).
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Phone phone = new Phone(System.out);
        phone.showScreens = true;
        phone.start();
        String actions = System.getProperty("device.actions", "");
        if (!actions.isEmpty()) {
            phone.playFile(new File(actions));
        }
    }
}
