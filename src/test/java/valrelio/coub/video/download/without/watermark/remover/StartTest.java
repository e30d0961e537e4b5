/*
 * Starts main against the test server with a config written here, and checks the first screen: a
 * shown toolbar titled with the app's name, the link box, and the Download and Open Coub buttons
 * inside the main panel. It then waits for main to take in the config and checks the ad flag and
 * the promo list that came from it.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.Toolbar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** main starts: toolbar with the app's name, link box and the two buttons; the config server's answer is read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void mainShowsItsScreenAndReadsTheConfig() throws Exception {
        Harness.startServer();
        // useadmob false and a two-entry listdanhsachappquangba are what the assertions at the end
        // read back.
        Harness.writeConfig("{\"useadmob\":false,\"listdanhsachappquangba\":["
                + "{\"title\":\"Promo one\",\"des\":\"First\",\"thumb\":\"https://config.example/a.png\",\"\":\"com.example.one\"},"
                + "{\"title\":\"Promo two\",\"des\":\"Second\",\"thumb\":\"https://config.example/b.png\",\"\":\"com.example.two\"}],"
                + "\"mapappthaythe\":{\"hasreplaceapp\":\"false\",\"\":\"\",\"title\":\"\"},"
                + "\"appquangba\":{\"\":\"\",\"hasnewapp\":\"false\",\"title\":\"\"}}");
        main m = Harness.startMain();

        Toolbar toolbar = m._actoolbarlight1.getObject();
        assertTrue(toolbar.isShown());
        assertEquals("Coub Downloader", String.valueOf(toolbar.getTitle()));
        assertTrue(m._um_searchview_modify1._txtsearch.getObject().isShown());
        View panel = m._pnl_mainapp.getObject();
        for (String text : new String[]{"Download", "Open Coub"}) {
            View b = Harness.find(panel, text);
            assertNotNull(text + " button shown", b);
            assertTrue(b instanceof Button && b.isShown());
        }

        // The config is taken in after main starts, so the flag is awaited before it is asserted.
        Harness.until(() -> !main._useadmob);
        assertFalse(main._useadmob);
        assertEquals(2, main._adapplist.getSize());
        // Two config entries give size 2; index 1 is the second entry, which is held as a map
        // whose title is "Promo two".
        assertEquals("Promo two", ((java.util.Map<?, ?>) main._adapplist.Get(1)).get("title"));
    }
}
