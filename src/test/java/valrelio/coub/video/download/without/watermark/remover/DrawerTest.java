/*
 * Opens main's navigation drawer through the toolbar button and checks each entry by the intent it
 * starts, as recorded by Robolectric's shadow activity. The promoted app comes from
 * Harness.CONFIG, so the test first waits until main._adapplist holds its single entry.
 * openDrawer, tap and seen are shared with the other tests in this package. seen matches only text
 * a user could see, so drawer content that is hidden counts as absent.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drawer: the toolbar button opens it with the promoted app; its entries share, open settings and remove-ads. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void drawerEntries() throws Exception {
        Harness.startServer();
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();
        // The config is loaded after main starts. Without this wait the drawer could open before
        // the promoted app is listed.
        Harness.until(() -> main._adapplist.getSize() == 1);

        openDrawer(m);
        assertTrue(main.mostCurrent._drawer._getleftopen());
        assertNotNull(seen(m, "Promo one"));
        assertNotNull(seen(m, "First app"));
        assertEquals(1, ((ViewGroup) main.mostCurrent._b4xpageindicator1._mbase.getObject()).getChildCount()); // one dot, one page

        Harness.click(seen(m, "Install"));
        // Install must open the market page for com.example.one, the package given in the config
        // entry.
        Intent market = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.one", market.getDataString());

        // Share must close the drawer and start a chooser wrapping a plain-text ACTION_SEND. The
        // text ends with the Play Store page for this app's own package.
        Harness.click(seen(m, "Share this app"));
        assertFalse(main.mostCurrent._drawer._getleftopen());
        Intent chooser = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + m.getPackageName()));

        // Settings and Remove ads: _setanimation logs an error (hidden anim class name) after starting.
        openDrawer(m);
        // The drawer is reopened before each entry, because the Share click above closed it.
        Harness.click(seen(m, "Settings"));
        assertEquals(act_config.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        openDrawer(m);
        Harness.click(seen(m, "Remove ads"));
        assertEquals(act_vipapp.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        openDrawer(m);
        View decor = m.getWindow().getDecorView();
        tap(m, decor.getWidth() - 5, decor.getHeight() / 2); // on the dimmed centre, right of the drawer
        assertFalse(main.mostCurrent._drawer._getleftopen());
        // With the drawer closed, its entries fail seen's on-screen test and the lookup returns
        // null.
        assertEquals(null, seen(m, "Settings"));
    }

    /** Taps the toolbar's navigation button. */
    static void openDrawer(main m) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches the button by its content description "Navigate up" and clicks the first match.
        // get(0) throws if nothing matched.
        m.getWindow().getDecorView().findViewsWithText(found, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Harness.click(found.get(0));
        Harness.idle(200);
    }

    /**
     * Both events share the down time t, with the up 50 ms later, forming a tap at (x, y). The
     * looper then runs for 400 ms so the result settles.
     */
    static void tap(main m, float x, float y) {
        long t = SystemClock.uptimeMillis();
        m.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        m.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Harness.idle(400);
    }

    /** A view showing text that a person can see: it and its parents visible and at least partly on screen. */
    static View seen(android.app.Activity a, String text) {
        return seen(a.getWindow().getDecorView(), text);
    }

    /**
     * Tests the view itself before its children, so an outer match wins. A view clipped entirely
     * off screen makes getGlobalVisibleRect return false, which is what sets this apart from
     * Harness.find.
     */
    static View seen(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()
                && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = seen(((ViewGroup) v).getChildAt(i), text);
            if (r != null) {
                return r;
            }
        }
        return null;
    }
}
