/*
 * Shared fixture for the Robolectric tests in this package. startServer runs first: it makes a
 * temporary store folder, starts StubServer over it and publishes the base URL as the
 * coub.stubserver system property. addCoub and writeConfig then lay out files in that store.
 * startMain, idle and until drive the paused main looper in short steps with brief sleeps so
 * server threads can reply. find and click act on the resulting views.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/** Test helpers: the stand-in server with data a test makes, starting main, running the main looper, finding views. */
final class Harness {
    /**
     * A JSON config whose listdanhsachappquangba holds one entry. DrawerTest expects its title,
     * description and com.example.one value in the drawer and in the market link.
     */
    static final String CONFIG = "{\"useadmob\":true,\"listdanhsachappquangba\":[{\"title\":\"Promo one\",\"des\":\"First app\","
            + "\"thumb\":\"https://config.example/thumb.png\",\"\":\"com.example.one\"}],"
            + "\"mapappthaythe\":{\"hasreplaceapp\":\"false\",\"\":\"\",\"title\":\"\"},"
            + "\"appquangba\":{\"\":\"\",\"hasnewapp\":\"false\",\"title\":\"\"}}";
    /**
     * Static and reassigned by every startServer call, so each test works on the store and server
     * it last started.
     */
    static File store;
    static StubServer server;

    static void startServer() throws Exception {
        store = Files.createTempDirectory("store").toFile();
        // Port 0 lets the server take a free port, and the system property hands the resulting
        // base URL to whatever reads coub.stubserver.
        server = StubServer.start(store, 0);
        System.setProperty("coub.stubserver", server.getBaseUrl());
    }

    /**
     * Lays out coubs/<id>/ with a title, video, audio and a three-byte thumbnail. mkdirs does
     * nothing for an existing folder, and each write replaces any earlier file of that name.
     */
    static void addCoub(String id, String title) throws Exception {
        File dir = new File(store, "coubs/" + id);
        dir.mkdirs();
        Files.writeString(new File(dir, "title.txt").toPath(), title);
        Files.writeString(new File(dir, "video.mp4").toPath(), "video bytes of " + id);
        Files.writeString(new File(dir, "audio.mp3").toPath(), "audio bytes of " + id);
        Files.write(new File(dir, "thumb.jpg").toPath(), new byte[]{1, 2, 3});
    }

    /**
     * Overwrites config.json in the store as UTF-8. The tests write it before calling startMain.
     */
    static void writeConfig(String json) throws Exception {
        Files.writeString(new File(store, "config.json").toPath(), json, StandardCharsets.UTF_8);
    }

    static main startMain() {
        // setup runs create, start and resume. The wait then covers mostCurrent, its BA and the
        // search view being set, and 300 ms more lets posted work run.
        Robolectric.buildActivity(main.class).setup();
        until(() -> main.mostCurrent != null && main.mostCurrent.activityBA != null && main.mostCurrent._um_searchview_modify1 != null);
        idle(300);
        return main.mostCurrent;
    }

    /** Runs the main looper (and lets worker threads answer) for about ms milliseconds. */
    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The loop body runs at least once, so idle(0) still advances the looper by one 20 ms
        // step.
        do {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each step, so one that already holds returns at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep();
        }
    }

    private static void sleep() {
        try {
            // A 5 ms pause between looper steps gives background threads, such as the server's,
            // time to answer.
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first visible view under root whose text equals text. */
    static View find(View root, String text) {
        // Unlike DrawerTest.seen, this checks only each view's own visibility flag, so a match
        // under a hidden parent or off screen is still returned.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    static void click(View v) {
        // performClick invokes the listener directly, and the 200 ms of idling runs whatever the
        // listener posted.
        v.performClick();
        idle(200);
    }
}
