/*
 * Follows the remove-ads path across two activities, each driven by hand through an
 * ActivityController, so the test fixes the order of pause, stop, restart and resume. A vip.txt
 * file planted in the app's files folder must be deleted once main starts and finds no purchase.
 * The remove-ads screen sends its purchase request back to main. On resume, main shows the "Error
 * starting billing process" toast and vip stays off.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Remove ads: the restore at start finds no purchase (a stale vip mark goes); buying fails with an error toast. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    @Test
    public void removeAdsUnpaid() throws Exception {
        Harness.startServer();
        Harness.writeConfig(Harness.CONFIG);
        // Planted before main is built so its startup check has a vip mark to clear. The wait
        // below includes the file's deletion.
        File vip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "vip.txt");
        Files.writeString(vip.toPath(), "already");
        ActivityController<main> mc = Robolectric.buildActivity(main.class).setup();
        Harness.until(() -> main.mostCurrent != null && main.mostCurrent._um_searchview_modify1 != null && !vip.exists());
        main m = main.mostCurrent;

        DrawerTest.openDrawer(m);
        Harness.click(DrawerTest.seen(m, "Remove ads"));
        Intent toVip = shadowOf(m).getNextStartedActivity();
        // main is paused before act_vipapp is built and stopped after it, the order in which one
        // activity covers another.
        mc.pause();
        ActivityController<act_vipapp> vc = Robolectric.buildActivity(act_vipapp.class, toVip).setup();
        mc.stop();
        Harness.until(() -> act_vipapp.mostCurrent != null && DrawerTest.seen(act_vipapp.mostCurrent, "Remove ads") != null);

        Harness.click(DrawerTest.seen(act_vipapp.mostCurrent, "Remove ads"));
        Intent toMain = shadowOf(vc.get()).getNextStartedActivity(); // the purchase flow is main's: it comes back
        assertEquals(main.class.getName(), toMain.getComponent().getClassName());
        vc.pause();
        // main is restarted and resumed so it can act on the purchase request. The toast may come
        // later, so the test polls for it.
        mc.restart().resume();
        Harness.until(() -> "Error starting billing process".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed purchase, neither the file nor mdlcolor._isvip may report vip.
        assertFalse(vip.exists());
        assertFalse(mdlcolor._isvip(main.mostCurrent.activityBA));
    }
}
