package valrelio.coub.video.download.without.watermark.remover;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Save the video of a coub: loading dialog, the file with the video's bytes, saved-files screen, "5 Stars" opens the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveVideoTest {
    @Test
    public void saveVideoAndRateFive() throws Exception {
        main m = openPanel("vid1");
        assertNotNull("Download Video is the chosen format", Harness.find(root(m), "Download Video"));
        Harness.click(Harness.find(root(m), "Save"));

        openSaver();
        assertArrayEquals(Files.readAllBytes(new File(Harness.store, "coubs/vid1/video.mp4").toPath()), savedBytes());
        Dialog loading = shownDialogWith("Starting to download");
        assertNotNull("the loading dialog showed", loading);
        assertFalse("the loading dialog went", loading.isShowing());

        AlertDialog rate = ratingPrompt();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idle(200);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + main.class.getPackage().getName(), market.getDataString());
    }

    // ---- shared by the Save* tests ----

    /** Starts main with one coub on the server, types its link, taps Download and waits for the video panel. */
    static main openPanel(String id) throws Exception {
        Harness.startServer();
        Harness.addCoub(id, "Coub " + id);
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();
        assertEquals(0, downloads().length);
        EditText box = (EditText) m._um_searchview_modify1._txtsearch.getObject();
        box.setText("https://coub.com/view/" + id);
        Harness.click(Harness.find(root(m), "Download"));
        Harness.until(() -> m._pnlvideodownload.getObject().getVisibility() == View.VISIBLE
                && Harness.find(root(m), "Coub " + id) != null);
        return m;
    }

    static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    static File[] downloads() {
        File[] files = new File(starter._downloaddir).listFiles(File::isFile);
        return files == null ? new File[0] : files;
    }

    /** The one file that landed in the download folder. */
    static byte[] savedBytes() throws Exception {
        File[] files = downloads();
        assertEquals("one saved file", 1, files.length);
        return Files.readAllBytes(files[0].toPath());
    }

    /** Waits for main to start the saved-files screen and brings it up as Android would. */
    static act_saver openSaver() {
        Intent[] next = new Intent[1];
        Harness.until(() -> (next[0] = nextStarted()) != null);
        assertEquals(act_saver.class.getName(), next[0].getComponent().getClassName());
        act_saver saver = Robolectric.buildActivity(act_saver.class, next[0]).setup().get();
        Harness.idle(300);
        return saver;
    }

    /** The rating prompt shown over the saved-files screen. */
    static AlertDialog ratingPrompt() {
        Harness.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "5 Stars".equals(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1-4 Stars", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        return d;
    }

    /** The next activity the app started (from any of its activities), or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A dialog shown so far whose window holds a text equal to text. */
    static Dialog shownDialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && Harness.find(d.getWindow().getDecorView(), text) != null) {
                return d;
            }
        }
        return null;
    }
}
