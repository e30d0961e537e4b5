/*
 * Checks that main, while starting, reads the primary clipboard and copies only the Coub link out
 * of mixed text into the search box. The clip is set before main is built, so the link has to be
 * picked up during startup, without any paste by the test.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A Coub link on the clipboard lands in the link box once main has resumed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipboardTest {
    @Test
    public void coubLinkFromClipboardFillsTheLinkBox() throws Exception {
        Harness.startServer();
        Harness.writeConfig(Harness.CONFIG);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The text holds a non-Coub link before the Coub one, so the test shows that main picks
        // the Coub link rather than the first URL.
        cm.setPrimaryClip(ClipData.newPlainText("shared", "Look https://example.com/x and https://coub.com/view/3q9zt so funny"));

        main m = Harness.startMain();
        EditText box = m._um_searchview_modify1._txtsearch.getObject();
        // Waits, within Harness.until's 10 s, for any text to appear. The whole text must then
        // equal the Coub link, with the surrounding words and the other link dropped.
        Harness.until(() -> box.getText().length() > 0);
        assertEquals("https://coub.com/view/3q9zt", box.getText().toString());
    }
}
