/*
 * Checks how main fails when the video behind a coub link is missing at the moment Save is tapped.
 * openPanel from SaveVideoTest brings up the panel for coub gone1. The test then deletes that
 * coub's video file under Harness.store and taps Save. It waits for the error dialog, then checks
 * that the panel and title are gone, the download folder is still empty and no activity start was
 * queued.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.view.View;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.junit.Assert.*;
import static valrelio.coub.video.download.without.watermark.remover.SaveVideoTest.*;

/** The coub's video is gone when Save is tapped (404): an error dialog, the panel is reset, nothing is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveErrorTest {
    @Test
    public void missingVideoShowsError() throws Exception {
        main m = openPanel("gone1");
        // assertTrue guards the setup: if the file were not there to delete, the test would not
        // reach the missing-video case at all.
        assertTrue(new File(Harness.store, "coubs/gone1/video.mp4").delete());
        Harness.click(Harness.find(root(m), "Save"));

        Harness.until(() -> shownDialogWith("Error when download") != null);
        assertTrue("the error dialog is up", shownDialogWith("Error when download").isShowing());
        assertNotEquals("the panel is hidden", View.VISIBLE, m._pnlvideodownload.getObject().getVisibility());
        assertNull("the title is cleared", Harness.find(root(m), "Coub gone1"));
        assertEquals("no file saved", 0, downloads().length);
        // nextStarted gives null only when main queued no activity start, so act_saver was not
        // opened after the failure.
        assertNull("the saved-files screen is not opened", nextStarted());
    }
}
