/*
 * Covers main's "Open Coub" entry in two package states set up through Robolectric's
 * ShadowPackageManager. With no com.coub.android installed, the click shows a choice list whose
 * first item opens the market page. Once that package and a MAIN/LAUNCHER activity are registered,
 * the same click launches the activity. The test also calls main._chon_app_thu_nhat and
 * main._chon_app_thu_hai directly with true and counts the intents each one starts.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** Open Coub: without the Coub app, a choice leads to its market page; once installed, the app is launched once. */
@RunWith(RobolectricTestRunner.class)
public class OpenCoubAppTest {
    @Test
    public void openCoub() throws Exception {
        Harness.startServer();
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();

        Harness.click(DrawerTest.seen(m, "Open Coub"));
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertNotNull(DrawerTest.seen(choice.getWindow().getDecorView(), "Select app to install"));
        // Picking the first item must start ACTION_VIEW on the Coub package's market page.
        shadowOf(choice).clickOnItem(0);
        Harness.idle(300);
        Intent market = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.coub.android", market.getDataString());
        // Called directly with true, this sub must start nothing more, which the null from the
        // started-intent queue shows.
        main._chon_app_thu_nhat(true);
        assertNull(shadowOf(m).getNextStartedActivity());

        ShadowPackageManager pm = shadowOf(m.getPackageManager());
        PackageInfo coub = new PackageInfo();
        coub.packageName = "com.coub.android";
        pm.installPackage(coub);
        // Registering the package together with an activity carrying a MAIN/LAUNCHER filter lets
        // the package manager resolve a launcher for com.coub.android.
        ComponentName launcher = new ComponentName("com.coub.android", "com.coub.android.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(launcher);
        pm.addIntentFilterForActivity(launcher, filter);

        // Now the click must start the registered launcher activity with ACTION_MAIN.
        Harness.click(DrawerTest.seen(m, "Open Coub"));
        Intent launch = shadowOf(m).getNextStartedActivity();
        assertEquals(launcher, launch.getComponent());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        // _chon_app_thu_hai(true) starts the launcher exactly once more, and no further intent
        // follows.
        main._chon_app_thu_hai(true);
        assertEquals(launcher, shadowOf(m).getNextStartedActivity().getComponent());
        assertNull(shadowOf(m).getNextStartedActivity());
    }
}
