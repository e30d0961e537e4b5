/*
 * Drives main's Back handling through the shared Harness and DrawerTest helpers, over two presses.
 * The first press must only close the drawer opened from the toolbar. The second must bring up the
 * exit dialog, and tapping Cancel must dismiss it without finishing the activity.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back closes the open drawer; with it closed, Back shows the exit dialog, whose Cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {
    @Test
    public void backKey() throws Exception {
        Harness.startServer();
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();

        DrawerTest.openDrawer(m);
        assertTrue(main.mostCurrent._drawer._getleftopen());
        // The open drawer is expected to take this first press, so the exit dialog stays hidden.
        back(m);
        assertFalse(main.mostCurrent._drawer._getleftopen());
        assertFalse(main.mostCurrent._dialog._getvisible());

        back(m);
        assertTrue(main.mostCurrent._dialog._getvisible());
        assertNotNull(DrawerTest.seen(m, "Exit"));
        Harness.click(DrawerTest.seen(m, "Cancel"));
        Harness.idle(300);
        assertFalse(main.mostCurrent._dialog._getvisible());
        assertNull(DrawerTest.seen(m, "Exit"));
        // Cancel dismisses only the dialog, and the activity must not start finishing.
        assertFalse(m.isFinishing());
    }

    /**
     * Sends a down event and then an up event, as a real key press does. It then runs the main
     * looper for about 400 ms so posted work settles before the caller asserts.
     */
    static void back(main m) {
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Harness.idle(400);
    }
}
