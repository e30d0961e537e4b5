/*
 * Walks main's download flow from the search box to the video panel, using data placed by
 * Harness.addCoub. A link to another host must raise the "Wrong Coub Url" alert, show no
 * ProgressDialog and leave the panel hidden. A Coub link with the same id must bring the title, a
 * thumbnail and two format choices, with no progress dialog left showing. The Cancel button then
 * hides the panel and clears the title.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A wrong link gets the error dialog and no request; a Coub link fills the video panel; Cancel hides it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadLinkTest {
    @Test
    public void wrongLinkThenCoubLink() throws Exception {
        Harness.startServer();
        Harness.addCoub("7xk2p", "Cat on a keyboard");
        // addCoub writes three bytes as the thumbnail, which are not an image. A real 8 x 6 red
        // bitmap replaces them so the test can wait for a drawable.
        Bitmap thumb = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(Harness.store, "coubs/7xk2p/thumb.jpg"))) {
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out); // the decoder reads the format from the bytes
        }
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();
        EditText box = m._um_searchview_modify1._txtsearch.getObject();
        // The Download button is located by its visible text under the main panel.
        View download = Harness.find(m._pnl_mainapp.getObject(), "Download");
        View videoPanel = m._pnlvideodownload.getObject();
        assertFalse(videoPanel.isShown());

        box.setText("https://example.com/view/7xk2p");
        Harness.click(download);
        // Right after the click, the latest alert dialog is the error. The loop below checks that
        // no ProgressDialog was ever shown, since one would mean a request had started.
        Dialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        assertNotNull(Harness.find(error.getWindow().getDecorView(), "Wrong Coub Url"));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("no request for a wrong link", d instanceof ProgressDialog);
        }
        assertFalse(videoPanel.isShown());
        Harness.click(Harness.find(error.getWindow().getDecorView(), "OK"));
        assertFalse(error.isShowing());

        box.setText("https://coub.com/view/7xk2p");
        Harness.click(download);
        // The panel appears only after the stub server answers, so the test polls instead of
        // asserting at once.
        Harness.until(videoPanel::isShown);
        assertEquals("Cat on a keyboard", m._lbltitlevideo.getObject().getText().toString());
        ImageView img = m._img_thumbnail.getObject();
        // The thumbnail arrives separately from the title, so it needs its own wait.
        Harness.until(() -> img.getDrawable() != null);
        SpinnerAdapter formats = m._spn_format.getObject().getAdapter();
        // There must be exactly two formats, with video first and selected by default.
        assertEquals(2, formats.getCount());
        assertEquals("Download Video", formats.getItem(0));
        assertEquals("Download Mp3", formats.getItem(1));
        assertEquals("Download Video", m._spn_format.getSelectedItem());
        // A ProgressDialog may have been shown for the request, but none may still be showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("progress closed", d instanceof ProgressDialog && d.isShowing());
        }

        // Cancel must hide the panel, empty the title label and leave no view in the main panel
        // showing the old title.
        Harness.click(m._cmd_cancelsave.getObject());
        assertFalse(videoPanel.isShown());
        assertEquals("", m._lbltitlevideo.getObject().getText().toString());
        assertNull(Harness.find(m._pnl_mainapp.getObject(), "Cat on a keyboard"));
    }
}
