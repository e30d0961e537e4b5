/*
 * Builds the app's notice dialogs (error, rename, delete, thank-you, app choice and progress) on
 * the current activity and turns button taps back into calls on other modules. Each public show or
 * _dialog method wraps this object in a JavaObject and invokes one of the lower dialog builders by
 * name through RunMethod, passing a colour, a white icon bitmap from createIconBitmap and fixed
 * texts. Listeners in those builders raise events through ba, which land in the matching _func or
 * _item_click_list methods, and these forward the work with CallSubDelayed to act_saver,
 * act_vipapp or main. The progress dialog is stored in one field and must be built by
 * dialogloading before show_loading or dong_loading runs.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.yarolegovich.lovelydialog.LovelyChoiceDialog;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;
import com.yarolegovich.lovelydialog.LovelyProgressDialog;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dialognotice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance; it is filled once by the first instance and
     * reused by later ones.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public act_saver _act_saver = null;
    public act_privacy _act_privacy = null;
    public act_vipapp _act_vipapp = null;
    public act_config _act_config = null;
    public act_mylink _act_mylink = null;
    public mdlcolor _mdlcolor = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * Holds only the most recent progress dialog; each dialogloading call replaces it, so
     * show_loading and dong_loading act on the last one built.
     */
    LovelyProgressDialog hopthoailoading;

    private void innerInitialize(BA ba) throws Exception {
        // Creates the BA context only once per instance, so calling _initialize again keeps the
        // existing context.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.dialognotice");
            // Only the first instance pays for loading the sub table; later BA objects receive the
            // cached htSubs in their constructor.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals method is invoked reflectively, and otherwise it is raised as
        // the class_globals event; both paths run _class_globals.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", dialognotice.class).invoke(this, new Object[] { null });
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {

        return "";
    }

    /**
     * Dismisses the current progress dialog by invoking dong_loading by name; any failure,
     * including a dialog never built, is stored as the last exception rather than thrown.
     */
    public String hideLoading() throws Exception {
        try {
            JavaObject jo = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
            jo.RunMethod("dong_loading", (Object[]) Common.Null);
        } catch (Exception e) {
            ba.setLastException(e);
        }
        return "";
    }

    /**
     * Runs when the Delete button of dialogdeletefile is tapped; the name is passed unchanged to
     * act_saver's XoaFile_Here.
     */
    public String _deletefile_func(String name) throws Exception {
        __c.LogImpl("013959169", "Tien hanh xoa file " + name, 0);
        // CallSubDelayed2 queues the call for act_saver instead of running it inside the click
        // handler.
        __c.CallSubDelayed2(ba, act_saver.getObject(), "XoaFile_Here", name);
        return "";
    }

    public String _dialog_baoloi() throws Exception {
        JavaObject joDialog1 = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        // The info dialog only has an OK button and raises no event, so nothing runs after it
        // closes.
        joDialog1.RunMethod("dialogbaoloi", new Object[]{getActivity(),
                __c.Colors.RGB(245, 75, 77), Colors.White, createIconBitmap(BA.ObjectToString(__c.Chr(58825)), 52.0F).getObject(), "Wrong Coub Url", "Please enter correct link!!"});
        return "";
    }

    public String _dialog_baoloiunknow() throws Exception {
        JavaObject joDialog = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog.RunMethod("dialogbaoloi", new Object[]{getActivity(),
                __c.Colors.RGB(245, 75, 77), Colors.White, createIconBitmap(BA.ObjectToString(__c.Chr(58825)), 52.0F).getObject(),
                "Error when download", "Please try again or check your Internet or email for us to fix!!"});
        return "";
    }

    /**
     * Splits the file name with the mdlcolor helpers: the base name fills the input box, and the
     * extension travels separately as duoifile so the user edits only the base.
     */
    public String _dialog_rename(String name) throws Exception {
        JavaObject joDialog2 = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog2.RunMethod("dialogrename", new Object[]{getActivity(), __c.Colors.RGB(88, 189, 157), Colors.White, createIconBitmap(BA.ObjectToString(__c.Chr(58313)), 52.0F).getObject(), "Rename file",
                "", mdlcolor._getbasename(getActivityBA(), name), mdlcolor._getextension(getActivityBA(), name), "Enter new filename..."});
        return "";
    }

    public String _dialog_thankyou() throws Exception {
        JavaObject thankyoudia = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        thankyoudia.RunMethod("dialogthankyou", new Object[]{getActivity(), __c.Colors.RGB(50, 165, 66), Colors.White,
                createIconBitmap(BA.ObjectToString(__c.Chr(59444)), 52.0F).getObject(),
                "Thank you for your purchase!", ""});
        return "";
    }

    /**
     * The file name appears in the message and is also passed on so the Delete listener can hand
     * it to _deletefile_func.
     */
    public String _dialog_xoafile(String name) throws Exception {
        JavaObject joDialog = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog.RunMethod("dialogdeletefile", new Object[]{getActivity(),
                __c.Colors.RGB(245, 75, 77), Colors.White, createIconBitmap(BA.ObjectToString(__c.Chr(59691)), 52.0F).getObject(),
                "Delete file ?", "Do you want to delete file " + name + " ?", name});
        return "";
    }

    /**
     * Draws one material-icon glyph in white, centred on a 52×52 dip panel, and returns it as a
     * bitmap; the dialogs tint it white again through setIconTintColor.
     */
    public B4XViewWrapper.B4XBitmapWrapper createIconBitmap(String Text, float TextSizeDIPs) throws Exception {
        B4XViewWrapper.XUI xui = new B4XViewWrapper.XUI();
        PanelWrapper pnl = new PanelWrapper();
        pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(pnl, (ViewGroup) xui.CreatePanel(ba, "").getObject());
        // The panel must be sized before the canvas is initialised on it, because the canvas takes
        // its target rectangle from the panel's size.
        pnl.SetLayoutAnimated(0, 0, 0, __c.DipToCurrent(52), __c.DipToCurrent(52));
        B4XCanvas bxCanvas = new B4XCanvas();
        bxCanvas.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), pnl.getObject()));
        B4XCanvas.B4XRect MaxiumSize, s;
        B4XViewWrapper.B4XFont mFont;
        mFont = xui.CreateMaterialIcons(TextSizeDIPs);
        // The measured rectangle gives the glyph's height and its top offset relative to the
        // baseline, which the centring step needs.
        s = bxCanvas.MeasureText(Text, mFont);
        MaxiumSize = bxCanvas.getTargetRect();
        // vertically center the glyph using its measured bounds
        int Top = (int) (MaxiumSize.getCenterY() - s.getHeight() / 2.0 - s.getTop());
        bxCanvas.DrawText(ba, Text, MaxiumSize.getCenterX(), Top, mFont, Colors.White,
                BA.getEnumFromString(Paint.Align.class, "CENTER"));
        // The bitmap is taken before Release, since releasing the canvas first would leave nothing
        // to copy.
        B4XViewWrapper.B4XBitmapWrapper bmp = bxCanvas.CreateBitmap();
        bxCanvas.Release();
        return bmp;
    }

    public Object getActivity() throws Exception {
        return new Reflection().GetActivity(ba);
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    /**
     * Handles a pick in dialogchoice: position 0 calls main's chon_app_thu_nhat and position 1
     * calls chon_app_thu_hai, with True only when run is exactly "run" and False for any other
     * value; other positions do nothing.
     */
    public String _item_click_list(String run, int index) throws Exception {
        __c.LogImpl("014548993", "thuc hien " + run + " voi pos la " + BA.NumberToString(index), 0);
        if (index == 0) {
            if (run.equals("run")) {
                __c.CallSubDelayed2(ba, main.getObject(), "chon_app_thu_nhat", __c.True);
            } else {
                __c.CallSubDelayed2(ba, main.getObject(), "chon_app_thu_nhat", __c.False);
            }
        }
        if (index == 1) {
            if (run.equals("run")) {
                __c.CallSubDelayed2(ba, main.getObject(), "chon_app_thu_hai", __c.True);
            } else {
                __c.CallSubDelayed2(ba, main.getObject(), "chon_app_thu_hai", __c.False);
            }
        }
        return "";
    }

    /**
     * Only builds the cancelable progress dialog with the target format in its title;
     * showLoadingDialog must be called afterwards to display it.
     */
    public String showConvertingDialog(String format) throws Exception {
        JavaObject joDialog = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog.RunMethod("dialogloading", new Object[]{getActivity(), __c.Colors.RGB(238, 166, 46),
                createIconBitmap(BA.ObjectToString(__c.Chr(59669)), 52.0F).getObject(),
                "Starting to convert to " + format, "Please wait a little...", __c.True});
        return "";
    }

    /**
     * Builds but does not show the progress dialog; display it with showLoadingDialog and close it
     * with hideLoading.
     */
    public String showDownloadingDialog() throws Exception {
        JavaObject joDialog = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog.RunMethod("dialogloading", new Object[]{getActivity(), __c.Colors.RGB(21, 98, 209),
                createIconBitmap(BA.ObjectToString(__c.Chr(58052)), 52.0F).getObject(),
                "Starting to download", "Please wait a little...", __c.True});
        return "";
    }

    public String showReadingDialog() throws Exception {
        JavaObject joDialog = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog.RunMethod("dialogloading", new Object[]{getActivity(), __c.Colors.RGB(21, 98, 209),
                createIconBitmap(BA.ObjectToString(__c.Chr(57922)), 52.0F).getObject(),
                "Reading list files", "Please wait a little...", __c.True});
        return "";
    }

    /**
     * Rebuilds both full names with the stored extension. Example: oldname "clip", newname
     * "video2", duoi "mp4" asks act_saver to rename "clip.mp4" to "video2.mp4"; a typed name that
     * already ends in ".mp4" gains a second extension.
     */
    public String _renamefile_func(String oldname, String newname, String duoi) throws Exception {
        __c.LogImpl("014024705", "Tien hanh doitenfile file " + oldname + " thanh " + newname + " voi duoi la " + duoi, 0);
        __c.CallSubDelayed3(ba, act_saver.getObject(), "RenameFileFix_HERE", oldname + "." + duoi, newname + "." + duoi);
        return "";
    }

    /**
     * Unlike hideLoading, an exception from show_loading, such as no dialog having been built yet,
     * propagates to the caller.
     */
    public String showLoadingDialog() throws Exception {
        JavaObject joDialog1 = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog1.RunMethod("show_loading", (Object[]) Common.Null);
        return "";
    }

    /**
     * The run text is shown in the dialog title and handed back unchanged with the chosen
     * position, so _item_click_list can tell which action was requested.
     */
    public String showChoiceDialog(String run) throws Exception {
        JavaObject joDialog = AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        joDialog.RunMethod("dialogchoice", new Object[]{getActivity(), __c.Colors.RGB(21, 98, 209),
                Colors.White, createIconBitmap(BA.ObjectToString(__c.Chr(57450)), 52.0F).getObject(),
                "", "", new String[]{"Coub app", "Coub app"}, run});
        return "";
    }

    /**
     * The argument is ignored; tapping OK in the thank-you dialog only logs and then asks
     * act_vipapp to run KetThucNao.
     */
    public String _thankyou_func(String yyy) throws Exception {
        __c.LogImpl("014417921", "thank you function here", 0);
        __c.CallSubDelayed(ba, act_vipapp.getObject(), "KetThucNao");
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public void dialogchoice(Activity activity, int topcolor, int topTxtcolor, Bitmap icon, String title, String what,
                             String[] choice, String run) {
        new LovelyChoiceDialog(activity)
                .setTopColor(topcolor)
                .setTopTitle("Select app to " + run)
                .setTopTitleColor(topTxtcolor)
                .setIcon(icon)
                .setItems(choice, new LovelyChoiceDialog.OnItemSelectedListener<String>() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // Raised from the UI thread with the original run text and the zero-based
                        // position, both of which _item_click_list receives.
                        ba.raiseEventFromUI(this, "item_click_list", run, position);
                    }
                })

                .show();
    }

    public void dialogbaoloi(Activity activity, int topcolor, int topTxtcolor, Bitmap icon, String title, String what) {
        new LovelyInfoDialog(activity)
                .setTitleGravity(Gravity.CENTER)
                .setTopTitleColor(Color.WHITE)
                .setTopColor(topcolor)
                .setIcon(icon)
                .setIconTintColor(Color.WHITE)
                .setTitle(title)
                .setMessage(what)
                .setConfirmButtonText("OK")
                .show();
    }

    public void dialogthankyou(Activity activity, int topcolor, int topTxtcolor, Bitmap icon, String title, String what) {
        new LovelyStandardDialog(activity, LovelyStandardDialog.ButtonLayout.VERTICAL)

                .setTopColor(topcolor)
                .setIcon(icon)
                .setIconTintColor(Color.WHITE)
                .setTitle(title)
                .setMessage(what)
                .setPositiveButton("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ba.raiseEventFromUI(this, "thankyou_func", "");
                    }
                })
                .show();
    }

    public void dialogdeletefile(Activity activity, int topcolor, int topTxtcolor, Bitmap icon, String title, String what, String name) {
        new LovelyStandardDialog(activity, LovelyStandardDialog.ButtonLayout.VERTICAL)

                .setTopColor(topcolor)
                .setIcon(icon)
                .setIconTintColor(Color.WHITE)
                .setTitle(title)
                .setMessage(what)
                .setPositiveButton("Delete", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Captures the name given to dialogdeletefile; Cancel has no listener and
                        // simply closes the dialog.
                        ba.raiseEventFromUI(this, "deletefile_func", name);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void dialogrename(Activity activity, int topcolor, final int topTxtcolor, Bitmap icon, String title,
                             String what, final String currentfilename, final String duoifile, String hint) {
        new LovelyTextInputDialog(activity)
                .setTitleGravity(Gravity.CENTER)
                .setTopTitleColor(Color.WHITE)
                .setTopColor(topcolor)
                .setTitle(title)
                .setMessage(what)
                .setInitialInput(currentfilename)
                .setIcon(icon)
                .setIconTintColor(Color.WHITE)
                .setHint(hint)
                .setNegativeButton("Cancel", null)
                .setConfirmButton("Rename", new LovelyTextInputDialog.OnTextInputConfirmListener() {
                    @Override
                    public void onTextInputConfirmed(String text) {
                        // Sends the original base name, the text the user typed and the separately
                        // kept extension to _renamefile_func, which joins them.
                        ba.raiseEventFromUI(this, "renamefile_func", currentfilename, text, duoifile);
                    }
                })
                .show();
    }

    /**
     * Builds and stores the progress dialog without displaying it; the check flag decides whether
     * the user can cancel it, and every caller in this class passes True.
     */
    public void dialogloading(Activity activity, int topcolor, Bitmap icon, String title, String what, Boolean check) {
        hopthoailoading = new LovelyProgressDialog(activity)
                .setIcon(icon)
                .setIconTintColor(Color.WHITE)
                .setTitleGravity(Gravity.CENTER)
                .setTopTitleColor(-13289593)
                .setTitle(title)
                .setMessageGravity(Gravity.CENTER)
                .setMessage(what)
                .setTopColor(topcolor)
                .setCancelable(check);

    }

    public void show_loading() {
        // Requires dialogloading to have run first, since hopthoailoading is null until then.
        hopthoailoading.show();
    }

    public void dong_loading() {
        // Dismisses only the dialog stored by the latest dialogloading call; any earlier one that
        // was shown stays open.
        hopthoailoading.dismiss();
    }
}
