/*
 * Runs the audio path of Save. After openPanel shows coub aud1, the format spinner is moved to its
 * second entry and Save is tapped. openSaver waits for act_saver to be started and builds it. The
 * single downloaded file must equal coubs/aud1/audio.mp3 byte for byte. The rating prompt's
 * negative button must then start a mailto SENDTO intent that carries the feedback subject.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Spinner;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.*;
import static valrelio.coub.video.download.without.watermark.remover.SaveVideoTest.*;

/** Save the audio of a coub ("Download Mp3"): the file holds the audio's bytes; "1-4 Stars" opens a feedback e-mail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveMp3Test {
    @Test
    public void saveMp3AndSendFeedback() throws Exception {
        main m = openPanel("aud1");
        ((Spinner) m._spn_format.getObject()).setSelection(1);
        // Gives the selection change time to reach main and relabel the button before the label is
        // looked up.
        Harness.idle(200);
        assertNotNull("Download Mp3 is the chosen format", Harness.find(root(m), "Download Mp3"));
        Harness.click(Harness.find(root(m), "Save"));

        openSaver();
        // savedBytes also asserts that exactly one file landed in the download folder, so a second
        // saved file would fail here.
        assertArrayEquals(Files.readAllBytes(new File(Harness.store, "coubs/aud1/audio.mp3").toPath()), savedBytes());

        AlertDialog rate = ratingPrompt();
        rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Harness.idle(200);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Suggesttion for Coub Downloader", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
