/*
 * Clicks main's toolbar action items, located by content description through menuItem, and checks
 * which activity each one starts. The intent from the Download item is then used to build
 * act_saver for real. The test waits until that screen shows "My files", so the intent must carry
 * enough to start it.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ActionMenuView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Options menu: the no-ads icon opens the remove-ads screen; "Download" opens the saved-files screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void menuItems() throws Exception {
        Harness.startServer();
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();

        Harness.click(menuItem(m, "")); // the no-ads icon: its title is hidden
        assertEquals(act_vipapp.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        Harness.click(menuItem(m, "Download"));
        Intent saver = shadowOf(m).getNextStartedActivity();
        assertEquals(act_saver.class.getName(), saver.getComponent().getClassName());
        Robolectric.buildActivity(act_saver.class, saver).setup();
        Harness.until(() -> act_saver.mostCurrent != null && DrawerTest.seen(act_saver.mostCurrent, "My files") != null);
    }

    /** The toolbar's button for the menu item with this title (its content description). */
    static View menuItem(main m, String title) {
        // Scans only the toolbar's direct ActionMenuView children and compares content
        // descriptions. String.valueOf turns a null description into "null", so the empty title
        // matches only an item whose description is the empty string.
        android.widget.Toolbar bar = main.mostCurrent._actoolbarlight1.getObject();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ActionMenuView) {
                ActionMenuView items = (ActionMenuView) bar.getChildAt(i);
                for (int j = 0; j < items.getChildCount(); j++) {
                    if (title.equals(String.valueOf(items.getChildAt(j).getContentDescription()))) {
                        return items.getChildAt(j);
                    }
                }
            }
        }
        // Failing here names the missing title, instead of returning null for click to fail on.
        throw new AssertionError("no menu item " + title);
    }
}
