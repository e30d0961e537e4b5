/*
 * Drives act_saver as main's options menu opens it. The test first empties the download folder and
 * checks the empty-state text and the exit label. It then writes two .mp4 files and one .mp3 file
 * and reopens the screen. On that file set it checks tab switching, share and open intents,
 * renaming onto a taken name and onto a free one, and deletion through the confirmation dialog.
 * openSaver, card and rename find views by their shown text, so they depend on how each card lays
 * out its children.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The saved-files screen, opened from main's "Download" menu item: empty folder, lists, open, share, rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {
    /**
     * Labels of each card's rename, share and delete buttons; the tests find those buttons by this
     * text inside a card.
     */
    static final String RENAME = "\ue150", SHARE = "\ue80d", DELETE = "\ue92b";

    @Test
    public void savedFiles() throws Exception {
        Harness.startServer();
        Harness.writeConfig(Harness.CONFIG);
        main m = Harness.startMain();
        File dir = new File(starter._downloaddir);
        // Clears whatever earlier runs left, so the first opening shows the no-files state;
        // listFiles gives null if the folder does not exist, so starter must have created it.
        for (File f : dir.listFiles()) f.delete();

        ActivityController<act_saver> c = openSaver(m);
        View root = c.get().getWindow().getDecorView();
        assertTrue(Harness.find(root, "No saved files yet").isShown());
        assertNull(Harness.find(root, "VIDEO"));
        // The exit label must finish act_saver; Robolectric does not run the rest of the lifecycle
        // on finish, so the controller is driven through pause, stop and destroy by hand.
        Harness.click(c.get()._lblexit.getObject());
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();

        // Two videos and one audio give the VIDEO tab two cards and the AUDIO tab one; different
        // contents let later reads tell the files apart.
        Files.writeString(new File(dir, "a.mp4").toPath(), "video a");
        Files.writeString(new File(dir, "b.mp3").toPath(), "audio b");
        Files.writeString(new File(dir, "c.mp4").toPath(), "video c");
        c = openSaver(m);
        root = c.get().getWindow().getDecorView();
        assertNull(Harness.find(root, "No saved files yet"));
        // opened from the menu (no current file) it shows the last tab, AUDIO
        assertTrue(Harness.find(root, "b.mp3").isShown());
        assertFalse(Harness.find(root, "a.mp4").isShown());
        // card scopes the search to b.mp3's own card, so its share button is tapped and not
        // another card's.
        Harness.click(Harness.find(card(root, "b.mp3"), SHARE));
        Intent sent = next(); // share the audio file
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("audio/mpeg", sent.getType());
        assertTrue(sent.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/b.mp3"));
        Harness.click(Harness.find(root, "VIDEO"));
        assertTrue(Harness.find(root, "a.mp4").isShown());
        assertTrue(Harness.find(root, "c.mp4").isShown());
        assertFalse(Harness.find(root, "b.mp3").isShown());
        // The open action is the card's seventh child, so this depends on the order in which the
        // card adds its views.
        Harness.click(card(root, "a.mp4").getChildAt(6));
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        // The data path equals the file's path in the download folder, so the open intent points
        // at the file itself.
        assertEquals(new File(dir, "a.mp4").getPath(), view.getData().getPath());

        // rename onto an existing name: nothing changes, the other file is not overwritten
        rename(root, "a.mp4", "c");
        // The typed "c" keeps the .mp4 extension and becomes c.mp4, which already exists, so both
        // files keep their contents and a.mp4 stays listed.
        assertEquals("video a", Files.readString(new File(dir, "a.mp4").toPath()));
        assertEquals("video c", Files.readString(new File(dir, "c.mp4").toPath()));
        assertNotNull(Harness.find(root, "a.mp4"));
        // rename to a free name: the file and the list follow
        rename(root, "a.mp4", "clip");
        // The typed "clip" becomes clip.mp4: the old file is gone, its contents moved and the card
        // relabelled.
        assertFalse(new File(dir, "a.mp4").exists());
        assertEquals("video a", Files.readString(new File(dir, "clip.mp4").toPath()));
        assertNull(Harness.find(root, "a.mp4"));
        assertTrue(Harness.find(root, "clip.mp4").isShown());

        // delete, confirmed in the dialog
        Harness.click(Harness.find(card(root, "clip.mp4"), DELETE));
        // The latest alert dialog is the confirmation that the delete tap just opened.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        View dv = d.getWindow().getDecorView();
        assertNotNull(Harness.find(dv, "Delete file ?"));
        assertNotNull(Harness.find(dv, "Do you want to delete file clip.mp4 ?"));
        Harness.click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(d.isShowing());
        assertFalse(new File(dir, "clip.mp4").exists());
        assertNull(Harness.find(root, "clip.mp4"));
        // c.mp4 must still be shown after the delete, so only the confirmed file's card went away.
        assertTrue(Harness.find(root, "c.mp4").isShown());
    }

    /** Taps main's "Download" menu item and starts the activity it asks for, as Android would. */
    static ActivityController<act_saver> openSaver(main m) {
        Harness.click(MenuTest.menuItem(m, "Download"));
        Intent start = next();
        assertEquals(act_saver.class.getName(), start.getComponent().getClassName());
        ActivityController<act_saver> c = Robolectric.buildActivity(act_saver.class, start).setup();
        // Waits until this controller's activity is act_saver.mostCurrent and its item panel has a
        // child; even with no files the panel must get one, or the first opening never ends this
        // wait.
        Harness.until(() -> act_saver.mostCurrent == c.get() && c.get()._pnl_itemsdownload != null
                && c.get()._pnl_itemsdownload.IsInitialized() && c.get()._pnl_itemsdownload.getObject().getChildCount() > 0);
        Harness.idle(200);
        return c;
    }

    /**
     * Unlike SaveVideoTest.nextStarted, this fails the test when nothing was started; each call
     * takes the next queued intent off Robolectric's list.
     */
    static Intent next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", i);
        return i;
    }

    /** The card (holder panel) that shows the file name. */
    static ViewGroup card(View root, String name) {
        // Relies on the name label being a direct child of the card that also holds that file's
        // buttons.
        return (ViewGroup) Harness.find(root, name).getParent();
    }

    static void rename(View root, String from, String typed) {
        Harness.click(Harness.find(card(root, from), RENAME));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(Harness.find(d.getWindow().getDecorView(), "Rename file"));
        // The input is found by its prefilled text, the name before the first dot ("a.mp4" gives
        // "a"); from must contain a dot, or substring gets -1 and throws.
        EditText input = (EditText) Harness.find(d.getWindow().getDecorView(), from.substring(0, from.indexOf('.')));
        input.setText(typed);
        Harness.click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        // Lets the rename reach the file system and the list before the caller checks either.
        Harness.idle(300);
    }
}
