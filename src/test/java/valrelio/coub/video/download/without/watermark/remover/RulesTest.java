/*
 * Pins down helpers in mdlcolor and clsfileman without starting any activity. They cover which
 * strings count as Coub view links, how URLs are pulled from free text, splitting names into base
 * and extension, MIME types by extension, and file listing. The mdlcolor helpers are called with a
 * null BA. clsfileman needs one, so fileman builds a BA and keeps it in the static ba field that
 * await later passes to WaitFor. The calls therefore go fileman, then _listfiles, then await.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: which links are Coub links, links in pasted text, file names, listing and types. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    static final String PKG = "valrelio.coub.video.download.without.watermark.remover";

    @Test
    public void coubLinks() throws Exception {
        // The accepted forms include surrounding spaces, a www host, a trailing slash, plain http
        // and a query string.
        for (String ok : new String[]{"https://coub.com/view/2a3b4c", " http://www.coub.com/view/xyz9/ ", "https://coub.com/view/abc?ref=1"}) {
            assertTrue(ok, mdlcolor._isvalidatorlink(null, ok));
            assertFalse(Regex.Split("/", ok.trim())[4].isEmpty()); // main takes the id from field 4
        }
        // Rejected: another host, an embed path, a view path with no id, a missing scheme, a bare
        // host, an empty string and null.
        for (String bad : new String[]{"https://example.com/view/2a3b4c", "https://coub.com/embed/2a3b4c", "https://coub.com/view/",
                "coub.com/view/2a3b4c", "https://coub.com", "", null}) {
            assertFalse(String.valueOf(bad), mdlcolor._isvalidatorlink(null, bad));
        }
    }

    @Test
    public void linksInPastedText() throws Exception {
        // A sentence-ending dot is not part of a URL, so example.com/x comes back without it, and
        // the third link still validates as a Coub link.
        List urls = mdlcolor._extracturls(null, "Funny one https://coub.com/view/2a3b4c\nand http://example.com/x. Look: https://coub.com/view/zz9.");
        assertEquals(3, urls.getSize());
        assertEquals("https://coub.com/view/2a3b4c", urls.Get(0));
        assertEquals("http://example.com/x", urls.Get(1));
        assertTrue(mdlcolor._isvalidatorlink(null, (String) urls.Get(2)));
        // Empty, null and link-free text each give an initialized, empty List rather than null.
        for (String none : new String[]{"", null, "no link here"}) {
            List l = mdlcolor._extracturls(null, none);
            assertTrue(l.IsInitialized());
            assertEquals(0, l.getSize());
        }
    }

    @Test
    public void fileNamesAndTypes() throws Exception {
        // Only the last dot splits, so "my.clip.mp4" gives base "my.clip" and extension "mp4".
        // With no dot, the base is the whole name and the extension is empty.
        assertEquals("my.clip", mdlcolor._getbasename(null, "my.clip.mp4"));
        assertEquals("mp4", mdlcolor._getextension(null, "my.clip.mp4"));
        assertEquals("noext", mdlcolor._getbasename(null, "noext"));
        assertEquals("", mdlcolor._getextension(null, "noext"));
        clsfileman fm = fileman();
        assertEquals("video/mp4", fm._getmimetype("a.mp4"));
        assertEquals("audio/mpeg", fm._getmimetype("B.MP3"));
        assertEquals("image/gif", fm._getmimetype("c.gif"));
        assertEquals("*/*", fm._getmimetype("d.txt"));
        assertEquals("*/*", fm._getmimetype("abcdefgh12345678"));
    }

    @Test
    public void listFiles() throws Exception {
        File dir = Files.createTempDirectory("saved").toFile();
        // Modified times of 1,000,000, 2,000,000 and 3,000,000 ms fix the expected order as new,
        // mid, old. The folder must not be listed.
        touch(new File(dir, "old.mp4"), 1_000_000L);
        touch(new File(dir, "new.mp3"), 3_000_000L);
        touch(new File(dir, "mid.txt"), 2_000_000L);
        new File(dir, "folder").mkdir();
        clsfileman fm = fileman();
        List l = await(fm._listfiles(dir.getPath(), false));
        assertEquals(3, l.getSize()); // files only, newest first
        clsfileman._filenamedate first = (clsfileman._filenamedate) l.Get(0);
        assertEquals("new.mp3", first.fm);
        assertEquals(3_000_000L, first.ts);
        assertEquals("mid.txt", ((clsfileman._filenamedate) l.Get(1)).fm);
        assertEquals("old.mp4", ((clsfileman._filenamedate) l.Get(2)).fm);
        // A path that does not exist still completes, with an initialized, empty List.
        List missing = await(fm._listfiles(new File(dir, "gone").getPath(), false));
        assertTrue(missing.IsInitialized());
        assertEquals(0, missing.getSize());
    }

    /**
     * Writes the file, then sets its timestamp. assertTrue fails the test if the file system
     * refuses that time.
     */
    static void touch(File f, long ts) throws Exception {
        Files.writeString(f.toPath(), f.getName());
        assertTrue(f.setLastModified(ts));
    }

    /**
     * Set by fileman and read by await, so await must follow a fileman call.
     */
    static BA ba;

    static clsfileman fileman() throws Exception {
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, PKG, PKG + ".main"); // a process BA
        clsfileman fm = new clsfileman();
        fm._initialize(ba);
        return fm;
    }

    /** Waits, as a resumable sub does, for the sub's "complete" and returns its result. */
    static List await(Common.ResumableSubWrapper sub) {
        // The callback keeps the first value of the completion result. The looper is polled until
        // it arrives, so a sub completing with null would time out after 10 s.
        Object[] out = new Object[1];
        BA.ResumableSub waiter = new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                out[0] = result[0];
            }
        };
        // Registers waiter for the sub's "complete" event on the static ba.
        Common.WaitFor("complete", ba, waiter, sub);
        Harness.until(() -> out[0] != null);
        return (List) out[0];
    }
}
