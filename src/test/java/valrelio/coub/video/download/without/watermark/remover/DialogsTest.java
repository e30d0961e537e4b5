/*
 * Exercises dialognotice and xuiviewsutils directly, with act_vipapp as the live screen whose BA
 * hosts them. start builds the activity and waits until it is current and shows its "Remove ads"
 * text. notice binds a dialognotice to act_vipapp.processBA, so start runs first in every test.
 * shown and image read back the latest AlertDialog and the first ImageView inside it. The tests
 * check dialog text, icon size and buttons, plus the sizes, colours and scale types that the view
 * helpers set.
 */
package valrelio.coub.video.download.without.watermark.remover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import b4a.example3.customlistview;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** dialognotice's dialogs and xuiviewsutils' helpers that no screen reaches, each on the remove-ads screen. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    static act_vipapp start() {
        act_vipapp a = Robolectric.buildActivity(act_vipapp.class).setup().get();
        // Waiting for both mostCurrent and the visible text means the layout has loaded before
        // helpers attach dialogs or views to this activity.
        Harness.until(() -> act_vipapp.mostCurrent == a && Harness.find(a.getWindow().getDecorView(), "Remove ads") != null);
        return a;
    }

    static dialognotice notice() throws Exception {
        dialognotice n = new dialognotice();
        // Binds to act_vipapp's process BA, which the tests build with start beforehand.
        n._initialize(act_vipapp.processBA);
        return n;
    }

    /**
     * Asserts that the most recent alert dialog is on screen and returns its decor view, so
     * callers can search it for text.
     */
    static View shown() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /**
     * Searches depth-first and returns the first ImageView met in child order, or null when the
     * subtree has none.
     */
    static ImageView image(View v) {
        if (v instanceof ImageView) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView r = image(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void thankYouDialogOkClosesTheRemoveAdsScreen() throws Exception {
        act_vipapp a = start();
        notice()._dialog_thankyou();
        View dv = shown();
        assertNotNull(Harness.find(dv, "Thank you for your purchase!"));
        // The icon is drawn into a bitmap, so its width in pixels is 52 dip converted at the test
        // density.
        Bitmap icon = ((BitmapDrawable) image(dv).getDrawable()).getBitmap(); // the drawn material icon
        assertEquals(Common.DipToCurrent(52), icon.getWidth());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertFalse(a.isFinishing());
        // Pressing OK must both dismiss the dialog and finish the remove-ads activity, and the
        // next two assertions check each.
        Harness.click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void convertingAndReadingDialogsShowAndHide() throws Exception {
        start();
        dialognotice n = notice();
        // The converting message is set here and put on screen by the following showLoadingDialog.
        // The format name "MP3" appears in the heading checked below.
        n.showConvertingDialog("MP3");
        n.showLoadingDialog();
        View dv = shown();
        assertNotNull(Harness.find(dv, "Starting to convert to MP3"));
        assertNotNull(Harness.find(dv, "Please wait a little..."));
        // Kept so the test can check that hideLoading dismisses this exact dialog, since a later
        // show replaces the latest one.
        AlertDialog converting = ShadowAlertDialog.getLatestAlertDialog();
        n.hideLoading();
        assertFalse(converting.isShowing());
        // The same notice object is reused, so the reading text must appear on a fresh show after
        // the converting one.
        n.showReadingDialog();
        n.showLoadingDialog();
        assertNotNull(Harness.find(shown(), "Reading list files"));
    }

    @Test
    public void viewHelpers() throws Exception {
        act_vipapp a = start();
        BA ba = a.activityBA;
        // The round image view is expected to be 100 dip wide, with a 0xffaaaaaa GradientDrawable
        // background and an ImageView first child scaled FIT_CENTER.
        b4ximageview iv = xuiviewsutils._createroundimageview(ba);
        View base = (View) iv._mbase.getObject();
        assertEquals(Common.DipToCurrent(100), iv._mbase.getWidth());
        assertEquals(0xffaaaaaa, ((GradientDrawable) base.getBackground()).getColor().getDefaultColor());
        ImageView img = (ImageView) ((ViewGroup) base).getChildAt(0);
        assertEquals(ImageView.ScaleType.FIT_CENTER, img.getScaleType());

        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The helper takes B4X wrappers, so the bitmap and the ImageView are wrapped with
        // ConvertToWrapper. The assertions then check that the same bitmap object is shown and
        // that the scale type became FIT_XY.
        B4XViewWrapper.B4XBitmapWrapper bw = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bmp);
        xuiviewsutils._setbitmap(ba, AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), img), bw);
        assertSame(bmp, ((BitmapDrawable) img.getDrawable()).getBitmap());
        assertEquals(ImageView.ScaleType.FIT_XY, img.getScaleType());

        B4XViewWrapper lbl = xuiviewsutils._createlabelview(ba);
        xuiviewsutils._settext(ba, lbl, "Hello");
        xuiviewsutils._setviewalpha(ba, lbl, 0.5f);
        // performHapticFeedback is called by its plain Java name. Robolectric's shadow records the
        // last feedback constant, and the test expects it to be 1.
        xuiviewsutils.performHapticFeedback(ba, lbl);
        TextView tv = (TextView) lbl.getObject();
        assertEquals("Hello", tv.getText().toString());
        assertEquals(0.5f, tv.getAlpha(), 0.001f);
        assertEquals(1, shadowOf(tv).lastHapticFeedbackPerformed());
    }

    @Test
    public void fillerPanelFillsTheListBelowItsLastItem() throws Exception {
        act_vipapp a = start();
        BA ba = a.activityBA;
        customlistview clv = new customlistview();
        clv._initialize(ba, null, "clv");
        // The list is added to the activity at 300 x 600, which gives the filler a real height to
        // fill.
        a._activity.AddView((View) clv._asview().getObject(), 0, 0, 300, 600);
        B4XViewWrapper item = B4XViewWrapper.XUI.CreatePanel(ba, "");
        // A first item 150 high leaves 450 of the 600 below it.
        item.SetLayoutAnimated(0, 0, 0, 300, 150);
        clv._add(item, "one");
        xuiviewsutils._addfillerpanel(ba, clv, Color.RED);
        assertEquals(2, clv._getsize());
        customlistview._clvitem filler = clv._getrawlistitem(1);
        // Filler height is the list height minus the items minus 3 dip. That is 600 - 150 -
        // DipToCurrent(3), which comes to 447 at a scale of 1.0.
        assertEquals(600 - 150 - Common.DipToCurrent(3), filler.Panel.getHeight());
        assertEquals(Color.RED, ((ColorDrawable) ((View) filler.Panel.getObject()).getBackground()).getColor());
        // an empty list gets no filler
        customlistview empty = new customlistview();
        empty._initialize(ba, null, "empty");
        xuiviewsutils._addfillerpanel(ba, empty, Color.RED);
        assertEquals(0, empty._getsize());
    }
}
