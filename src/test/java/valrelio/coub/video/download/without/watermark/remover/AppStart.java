/*
 * Robolectric test that starts the app and records what its first screen shows. Harness sets up
 * its server, a coub and a config, then starts main. The test walks the decor view and prints
 * visible texts, prints each options-menu title, and draws the screen into target/screen.png.
 * Native graphics mode lets root.draw produce real pixels.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import static org.robolectric.Shadows.shadowOf;

/** The start: the stand-in server with one coub and a config, then main as Android starts it; prints the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Server, coub and config are set up before main starts, so main sees them from its first
        // run.
        Harness.startServer();
        Harness.addCoub("abc123", "A sample coub");
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();
        View root = m.getWindow().getDecorView();
        System.out.println("Screen of main:");
        print(root, "  ");
        Menu menu = shadowOf(m).getOptionsMenu();
        // A null menu skips the loop.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            System.out.println("  menu item: " + menu.getItem(i).getTitle());
        }
        // createBitmap throws when the width or height is 0, so the decor view must already be
        // laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // FileOutputStream fails when the target folder is missing.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (picture: target/screen.png)");
    }

    private static void print(View v, String indent) {
        // A hidden or off-screen view is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof TextView) {
            // For an EditText the hint is printed, not the typed text.
            CharSequence text = v instanceof EditText ? ((EditText) v).getHint() : ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + v.getClass().getSimpleName() + ": " + text);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Children get the same indent, so the printed list stays flat.
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
