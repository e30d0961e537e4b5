/*
 * Runs the main screen of a video saver for Coub links. A link is pasted in, or picked up from the
 * clipboard on resume, and the Coub API is asked for that video's details. The download panel then
 * shows the title, a thumbnail and a video or MP3 choice, and the chosen file is written to the
 * download directory and passed to the gallery and act_saver. Android lifecycle callbacks go to
 * one process-wide BA object, which raises named events such as "activity_create" that land on the
 * static underscore methods; those methods reach the views through mostCurrent. Billing, consent,
 * downloads and dialogs are ResumableSub state machines that pause at WaitFor or Sleep and
 * continue when the runtime calls resume again with the results. Ads come from AdMob or IronSource
 * depending on _useadmob, and a VIP flag hides them.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.RippleViewWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.pendrush.ironsourceads.wrapper.IronSourceAdsWrapper;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import ir.aghajari.retrofitglide.Amir_Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * The activity class for the main screen. Instance fields hold the wrappers for the current
 * screen's views; static fields hold state that must outlive one activity instance, such as the
 * process BA, config values and the list of promoted apps.
 */
public class main extends AppCompatActivity implements B4AActivity {
    /**
     * Cleared in onCreate and set by WaitForLayout once the layout has a non-zero width. It makes
     * afterFirstLayout run once per creation even if several polls are queued.
     */
    static boolean afterFirstLayout;
    /**
     * Cache of the four XOR key parts used by decodeString. The first three are filled on the
     * first call in the process; the fourth is rebuilt from the seed on every call.
     */
    private static byte[][] keyParts;
    /**
     * When true, onPause still raises activity_pause, but the activity is not marked paused and
     * mostCurrent is kept.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * The instance in front. It is set in onCreate and onResume and cleared in onPause unless
     * dontPause is set. Every static handler below dereferences it, so those handlers need a live
     * instance.
     */
    public static main mostCurrent;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it, so
     * two copies of this activity do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Shared across activity instances and created only when still null, so it is created once per
     * process. It dispatches every named event and hook in this class.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised, so the first creation in the process
     * gets true and later ones get false.
     */
    static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's process globals are set up once per
     * process.
     */
    private static boolean processGlobalsRun = false;
    /**
     * The next four strings are filled by _process_globals from decodeString and read by the
     * IronSource initialisation, the billing SKU checks, the folder creation and CheckResumeValue.
     */
    public static String _idironscource_app = "";
    public static String _ads_sdk_id = "";
    public static String _folder_app_name = "";
    /**
     * Maps describing promoted apps, read with the keys "title", "des" and "thumb". The config
     * response replaces the whole list in ResumableSub_XulyConfig.
     */
    public static List _adapplist = null;
    public static String _startfrom = "";
    /**
     * Rotates the promoted-app pager every 4000 ms once _filladslist enables it.
     * _drawer_statechanged also reads its enabled state to tell whether the list was already
     * filled.
     */
    public static Timer _timerchoi = null;
    /**
     * Chooses between the AdMob path (true) and the IronSource path (false) in the pause, resume,
     * hide and interstitial code. _process_globals starts it at true and the config JSON field
     * "useadmob" overwrites it.
     */
    public static boolean _useadmob = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answer to whether the activity_keypress sub exists; null means not asked yet.
     * onKeyUpSubExist works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public adshelper _adshelper1 = null;
    public AdViewWrapper _bannerad = null;
    public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
    public LabelWrapper _lbltitledrawer = null;
    public dialognotice _noticedialog = null;
    public IronSourceAdsWrapper.IronSourceAdsInter _ironsourceinterstitial1 = null;
    public IronSourceAdsWrapper _ironsourcebanner1 = null;
    public IronSourceAdsWrapper _ironsourceexitbanner = null;
    public B4XViewWrapper.XUI _xui = null;
    public ACToolbarLightWrapper _actoolbarlight1 = null;
    public ACActionBar _actionbar = null;
    public b4xdrawer _drawer = null;
    public TabStripViewPager _tabstripads = null;
    public PanelWrapper _pnlitemapp = null;
    public b4xpageindicator _b4xpageindicator1 = null;
    public LabelWrapper _lblleft_tellme = null;
    public LabelWrapper _lblleft_removeads = null;
    public b4xdialog _dialog = null;
    public LabelWrapper _lbl_settings = null;
    public PanelWrapper _pnl_mainapp = null;
    public BillingClientWrapper _bc = null;
    public PanelWrapper _pnl_exitlayout = null;
    public ButtonWrapper _cmd_cancel = null;
    public ButtonWrapper _cmd_exitapp = null;
    public ButtonWrapper _btndownloadlink = null;
    public um_searchview_modify _um_searchview_modify1 = null;
    public ButtonWrapper _btnopenapp = null;
    public PanelWrapper _pnl_adsmyapps = null;
    public LabelWrapper _lbltitleapp = null;
    public ButtonWrapper _cmd_downloadapp = null;
    public ImageViewWrapper _imgappicon = null;
    public LabelWrapper _lbldes = null;
    public PanelWrapper _pnlvideodownload = null;
    public LabelWrapper _lbltitlevideo = null;
    public ImageViewWrapper _img_thumbnail = null;
    public SpinnerWrapper _spn_format = null;
    public ButtonWrapper _cmd_save = null;
    public ButtonWrapper _cmd_cancelsave = null;
    public dateutils _dateutils = null;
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
     * Links the new instance to processBA, finishes any stale instance and puts an empty BALayout
     * on screen. The rest of the setup waits until that layout has a size, because layouts loaded
     * later are sized from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // On the first creation in the process, builds the process BA, loads the hook subs of this
        // class and records the screen density used for dip conversions.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null,
                    "valrelio.coub.video.download.without.watermark.remover",
                    "valrelio.coub.video.download.without.watermark.remover.main");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
                previous.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Clears the shared activity BA so nothing reaches a previous instance's BA before this
        // one builds its own.
        processBA.sharedProcessBA.activityBA = null;
        this.layout = new BALayout(this);
        setContentView(this.layout);
        // WaitForLayout polls until the layout has a width. It is handed to the starter helper,
        // and only when that call returns true is it also posted here after 5 ms.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Builds the activity BA and the ActivityWrapper, runs the process and activity globals, then
     * raises activity_create followed by activity_resume. The mostCurrent check drops stale runs
     * for an instance that has since been replaced.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "valrelio.coub.video.download.without.watermark.remover",
                    "valrelio.coub.video.download.without.watermark.remover.main");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts the view id counter before the layouts of this instance are loaded.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the runtime gets the SHELL and CREATE events and the activity wrapper
            // is rebound for the shell before the normal create runs.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true,
                        "valrelio.coub.video.download.without.watermark.remover.main", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Process globals must come first: _activity_create reads _adapplist and _timerchoi,
            // which _process_globals creates. initializeGlobals raises "globals", which creates
            // the per-instance wrappers that _activity_create fills.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
            // Carries isFirst, which is true only on the first create in the process.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because handlers that run inside activity_create may start another
            // activity and change mostCurrent.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // The menu is rebuilt through reflection so the items added during
                // activity_create, such as Menu1 and Menu3, show up.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called while activity_create runs; onCreateOptionsMenu later turns the stored items into
     * real menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the options menu. A hook that handles "oncreateoptionsmenu" replaces the default
     * building; otherwise every item collected by addMenuItem becomes a menu entry. It returns
     * false, so no menu is shown, only when there is no hook and no item was added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for the home click exists.
            // Failures are printed and then ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true marks the menu as created and skips the stored items entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            created = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                // Items marked addToBar are shown in the action bar if there is room;
                // setShowAsAction is called through reflection.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lowercased, so an item added as "Menu1" raises "menu1_click",
                // which reaches _menu1_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            // Also true when the stored list is non-null but empty.
            created = true;
        }
        return created;
    }

    /**
     * The home button raises activity_actionbarhomeclick and counts as handled. Every other item
     * goes to the default handling; its own click listener has already raised its event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Gives a hook the chance to change the menu before each display and always keeps the menu
     * visible.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    /**
     * onStart and onStop only forward to hooks of the same name.
     */
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The event is raised only when a handler exists for it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * The class object is passed wherever the runtime needs to address this activity, such as
     * event targets for httpjob and resumable subs.
     */
    public static Class<?> getObject() {
        return main.class;
    }

    /**
     * A hook that handles "onkeydown" wins. Otherwise activity_keypress decides, and only keys it
     * does not handle reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The existence check is cached after the first key press.
        if (!processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            if (onKeySubExist == null) {
                onKeySubExist = processBA.subExists("activity_keypress");
            }
            if (onKeySubExist) {
                // On API 18 and above the back key is handled in a message posted afterwards, and
                // the press is reported as handled at once. If activity_keypress then returns
                // false, HandleKeyDelayed finishes the activity itself.
                if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                    HandleKeyDelayed delayed = new HandleKeyDelayed();
                    delayed.kc = keyCode;
                    BA.handler.post(delayed);
                    return handled;
                }
                // Other keys are decided synchronously. A key that activity_keypress rejects, and
                // that is not back, falls through to the default handling.
                if (new HandleKeyDelayed().runDirectly(keyCode)) {
                    return handled;
                }
            }
            // Reached when no activity_keypress handler exists or the handler rejected a non-back
            // key.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Same order for key release: hook first, then activity_keyup, then the default.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            handled = true;
        } else {
            if (onKeyUpSubExist == null) {
                onKeyUpSubExist = processBA.subExists("activity_keyup");
            }
            if (onKeyUpSubExist) {
                Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
                // A handler that returns nothing counts as consuming the key; only an explicit
                // false lets the default run.
                if (result == null || result) {
                    return true;
                }
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    /**
     * The new intent is stored before the hook runs, so later getIntent calls see it rather than
     * the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Only the instance that is current and fully built sends activity_pause. A stale instance
     * pausing late is ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Open message boxes are dismissed before the pause event runs.
        if (_activity != null && this == mostCurrent) {
            Msgbox.dismiss(true);
            if (!dontPause) {
                BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            } else {
                BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
            }
            // activity_pause gets true when the activity is finishing, for example after a back
            // press finished it.
            if (mostCurrent != null) {
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            }
            // With dontPause unset, the process is marked paused and mostCurrent is cleared.
            // Handlers running after this point must not dereference mostCurrent.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }
            // A paused but unfinished instance is remembered so the next onCreate can finish it.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    /**
     * Drops the remembered instance so a later onCreate does not try to finish a destroyed one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Marks this instance as current. When the activity BA already exists, activity_resume is sent
     * through a posted ResumeMessage; otherwise afterFirstLayout sends it.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is still null while the activity waits for its first layout
        if (activityBA != null) {
            // Posting lets the current lifecycle callback finish before handlers run.
            // ResumeMessage checks again that this instance is still current.
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Results go to the runtime, which hands them to whatever started the activity through it, and
     * then to the hook with only the two codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises "globals", which runs _globals and creates fresh view wrappers on mostCurrent.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission, pairing each name with whether its
     * grant code equals PERMISSION_GRANTED. Two permissions with one granted give two events:
     * (first, true) and (second, false).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            // grantResults is read with the same index as permissions, so both arrays must have
            // the same length.
            Object[] eventArgs = {permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * True when any of the six activities has a current instance. The non-short-circuit OR
     * evaluates every operand.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null | act_saver.mostCurrent != null | act_privacy.mostCurrent != null
                | act_vipapp.mostCurrent != null | act_config.mostCurrent != null | act_mylink.mostCurrent != null;
    }

    /**
     * Builds the screen in a fixed order. Dialogs and the drawer need the activity root first; the
     * layouts loaded into the drawer panels fill the view fields used further down; menu items are
     * added before the menu is invalidated in afterFirstLayout. Billing, config and ads start last
     * and finish asynchronously.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        _disablestrictmode();
        // Gives the list an empty backing store so size checks before the config arrives see 0.
        _adapplist.Initialize();
        // The timer raises timerchoi_tick every 4000 ms but stays off until _filladslist enables
        // it.
        _timerchoi.Initialize(processBA, "timerchoi", 4000L);
        _initbilling();
        mostCurrent._noticedialog._initialize(processBA);
        mostCurrent._ironsourcebanner1.Initialize(mostCurrent.activityBA, _idironscource_app);
        mostCurrent._ironsourceexitbanner.Initialize(mostCurrent.activityBA, _idironscource_app);
        mostCurrent._ironsourceinterstitial1.InitializeInterstitial(mostCurrent.activityBA, "IronSourceAdsInterstitial1");
        // The dialog overlays the activity root view.
        mostCurrent._dialog._initialize(mostCurrent.activityBA,
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._activity.getObject()));
        // The drawer's left panel is 300 dip wide, and the main screen goes in its center panel.
        mostCurrent._drawer._initialize(mostCurrent.activityBA, getObject(), "Drawer",
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._activity.getObject()), Common.DipToCurrent(300));
        // Loading the main layout fills fields such as _pnl_mainapp, _btndownloadlink and
        // _um_searchview_modify1, which the later steps and the banner placement depend on.
        mostCurrent._drawer._getcenterpanel().LoadLayout("mainuiappxml", mostCurrent.activityBA);
        mostCurrent._actionbar.Initialize(mostCurrent.activityBA);
        mostCurrent._actionbar.setShowUpIndicator(true);
        BitmapDrawable _bw = new BitmapDrawable();
        _bw.Initialize(Common.LoadBitmap(File.getDirAssets(), "ic_lab_white.png").getObject());
        mostCurrent._actionbar.setUpIndicatorDrawable(_bw.getObject());
        // The title is the application label drawn in the asset font Nexa-Bold.ttf.
        CSBuilder _title = new CSBuilder();
        _title.Initialize().Typeface(TypefaceWrapper.LoadFromAssets("Nexa-Bold.ttf"))
                .Append(BA.ObjectToCharSequence(B4AApplication.getLabelName())).PopAll();
        mostCurrent._actionbar.setTitle(BA.ObjectToCharSequence(_title.getObject()));
        mostCurrent._actoolbarlight1.InitMenuListener();
        mostCurrent._actoolbarlight1.setColor(Colors.RGB(40, 43, 51));
        // The left layout fills _lbltitledrawer and the three drawer labels used on the next
        // lines, so it must load before they are touched.
        mostCurrent._drawer._getleftpanel().LoadLayout("drawer_left", mostCurrent.activityBA);
        mostCurrent._lbltitledrawer.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        // Each drawer label gets a light-gray ripple with a 300 setting on the wrapper.
        RippleViewWrapper _r1 = new RippleViewWrapper();
        _r1.Initialize(mostCurrent.activityBA, mostCurrent._lblleft_tellme.getObject(), Colors.LightGray, 300, false);
        RippleViewWrapper _r2 = new RippleViewWrapper();
        _r2.Initialize(mostCurrent.activityBA, mostCurrent._lbl_settings.getObject(), Colors.LightGray, 300, false);
        RippleViewWrapper _r3 = new RippleViewWrapper();
        _r3.Initialize(mostCurrent.activityBA, mostCurrent._lblleft_removeads.getObject(), Colors.LightGray, 300, false);
        // Menu1 is an icon-only item with an empty title; Menu3 has the title "Download". Both ask
        // for action-bar placement, and their clicks raise menu1_click and menu3_click.
        XmlLayoutBuilder _xib = new XmlLayoutBuilder();
        BitmapDrawable _noadsicon = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
                (android.graphics.drawable.BitmapDrawable) _xib.GetDrawable("ic_noads_white"));
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence(""), "Menu1", _noadsicon.getBitmap(), true);
        BitmapDrawable _downloadicon = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
                (android.graphics.drawable.BitmapDrawable) _xib.GetDrawable("ic_download_white"));
        mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Download"), "Menu3", _downloadicon.getBitmap(), true);
        // Opens the rating dialog through openrate on the activity context.
        _showratedialog();
        _resetdownloadpanel();
        // The config request runs asynchronously and is handled in _jobdone. _useadmob keeps its
        // default until the response arrives.
        _loadconfig();
        // Starts the consent check, which loads the AdMob ads at its end if _useadmob is true at
        // that moment.
        _initadshelper();
        return "";
    }

    /**
     * Back closes the drawer when it is open; otherwise, when the dialog is hidden, it opens the
     * exit dialog and slides it up from the bottom. When the dialog is already visible, nothing
     * happens here.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK && mostCurrent._drawer._getleftopen()) {
            mostCurrent._drawer._setleftopen(false);
        } else if (_keycode == KeyCodes.KEYCODE_BACK && !mostCurrent._dialog._getvisible()) {
            _showdialogexit();
            _animatedialogfrom(mostCurrent._dialog, "bottom");
        }
        // Always true, so HandleKeyDelayed treats every key as handled and back does not finish
        // the activity along this path. Leaving goes through the exit dialog.
        return true;
    }

    /**
     * The IronSource banner is removed and destroyed on every pause and rebuilt in
     * _activity_resume. With AdMob, the app-open ad is released only when the activity is
     * finishing.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (!_useadmob) {
            if (mostCurrent._ironsourcebanner1.IsInitialized()) {
                mostCurrent._ironsourcebanner1.RemoveView();
                mostCurrent._ironsourcebanner1.DestroyBanner();
            }
        } else if (_userclosed) {
            mostCurrent._adshelper1._releaseappopenad();
        }
        return "";
    }

    /**
     * VIP users get their banners hidden; otherwise the IronSource banner is rebuilt or the AdMob
     * app-open ad is shown. In every case the clipboard is then checked for a link.
     */
    public static String _activity_resume() throws Exception {
        Common.LogImpl("", "Kiem tra them clipboard nua nhe", 0);
        // The VIP check comes first, so no ad is built for a VIP user.
        if (mdlcolor._isvip(mostCurrent.activityBA)) {
            _hideads();
        } else if (!_useadmob) {
            try {
                mostCurrent._ironsourcebanner1.InitializeBanner("IronSourceAds1", IronSourceAdsWrapper.AD_BANNER);
                // A 320x50 dip banner is centered horizontally 10 dip below the download button.
                // With a 1080 px panel at density 3, 320 dip is 960 px, so left = (1080 − 960) / 2
                // = 60 and top = the button's bottom + 30 px. Failures are stored as the last
                // exception instead of being thrown.
                mostCurrent._pnl_mainapp.AddView(mostCurrent._ironsourcebanner1.getObject(),
                        (int) ((mostCurrent._pnl_mainapp.getWidth() - Common.DipToCurrent(320)) / 2.0),
                        mostCurrent._btndownloadlink.getTop() + mostCurrent._btndownloadlink.getHeight()
                        + Common.DipToCurrent(10), Common.DipToCurrent(320), Common.DipToCurrent(50));
                mostCurrent._ironsourcebanner1.LoadBanner();
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        } else {
            mostCurrent._adshelper1._showappopenad(1);
        }
        // Runs on every resume, so a link copied in another app is picked up when the user
        // returns.
        _checkresumevalue();
        return "";
    }

    /**
     * Toggles the drawer from the toolbar's navigation icon.
     */
    public static String _actoolbarlight1_navigationitemclick() throws Exception {
        mostCurrent._drawer._setleftopen(Common.Not(mostCurrent._drawer._getleftopen()));
        return "";
    }

    /**
     * Saves the dialog base's final position, moves it just outside the parent on the chosen side,
     * then animates it back over 300 ms. With a parent height of 2000 and a base top of 1400,
     * "bottom" sets top to 2000 and animates it back to 1400.
     */
    public static String _animatedialogfrom(b4xdialog _dialog, String _startfrom) throws Exception {
        B4XViewWrapper _c = _dialog._base;
        int _startpos = _c.getTop();
        int _startpos2 = _c.getLeft();
        // The side name is lowercased first. An unknown side moves nothing, so the animation ends
        // where it starts.
        switch (BA.switchObjectToInt(_startfrom.toLowerCase(), "bottom", "top", "left", "right")) {
            case 0:
                _c.setTop(_c.getParent().getHeight());
                break;
            case 1:
                _c.setTop(-_c.getHeight());
                break;
            case 2:
                _c.setLeft(-_c.getWidth());
                break;
            case 3:
                _c.setLeft(_c.getParent().getWidth());
                break;
            default:
                break;
        }
        // Width and height stay the same; only the position animates.
        _c.SetLayoutAnimated(300, _startpos2, _startpos, _c.getWidth(), _c.getHeight());
        return "";
    }

    /**
     * The four BannerAdFixedSize handlers only log the banner's event, with the error code on
     * failure.
     */
    public static String _banneradfixedsize_adclosed() throws Exception {
        Common.LogImpl("", "BannerAdFixedSize_AdClosed", 0);
        return "";
    }

    public static String _banneradfixedsize_adopened() throws Exception {
        Common.LogImpl("", "BannerAdFixedSize_AdOpened", 0);
        return "";
    }

    public static String _banneradfixedsize_failedtoreceivead(String _errorcode) throws Exception {
        Common.LogImpl("", "BannerAdFixedSize_FailedToReceiveAd ErrorCode=" + _errorcode, 0);
        return "";
    }

    public static String _banneradfixedsize_receivead() throws Exception {
        Common.LogImpl("", "BannerAdFixedSize_ReceiveAd", 0);
        return "";
    }

    /**
     * Called by the billing client after a purchase flow. On success, each purchase whose SKU
     * equals _ads_sdk_id goes to _handleadspurchase; others are logged. A failed result is
     * ignored.
     */
    public static String _billing_purchasesupdated(BillingClientWrapper.BillingResultWrapper _billingresult, List _purchases)
            throws Exception {
        if (_billingresult.getIsSuccess()) {
            int size = _purchases.getSize();
            for (int i = 0; i < size; i++) {
                BillingClientWrapper.PurchaseWrapper _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(),
                        (Purchase) _purchases.Get(i));
                // Purchases are matched by exact SKU text.
                if (_p.getSku().equals(_ads_sdk_id)) {
                    _handleadspurchase(_p);
                } else {
                    Common.LogImpl("", "Unexpected product...", 0);
                }
            }
        }
        return "";
    }

    /**
     * Starts the link lookup as a resumable sub. The click handler returns at its first wait.
     */
    public static void _btndownloadlink_click() throws Exception {
        new ResumableSub_btnDownloadLink_Click(null).resume(processBA, null);
    }

    public static String _btnopenapp_click() throws Exception {
        _install_app_func();
        return "";
    }

    public static void _btnremoveads_click() throws Exception {
        new ResumableSub_btnRemoveAds_Click(null).resume(processBA, null);
    }

    /**
     * Empty handlers. The resumable subs wait on billing events with these names and read their
     * parameters from the resume results.
     */
    public static void _billing_connected(BillingClientWrapper.BillingResultWrapper _result) throws Exception {}

    public static void _billing_skuquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _skudetails)
            throws Exception {}

    /**
     * Consent and ad loading run as a resumable sub that waits first for the MobileAds SDK.
     */
    public static void _checkconsentandaddads() throws Exception {
        new ResumableSub_CheckConsentAndAddAds(null).resume(processBA, null);
    }

    public static void _mobileads_ready() throws Exception {}

    public static void _complete(boolean _success) throws Exception {}

    /**
     * The clipboard check runs as a resumable sub so it can sleep without blocking the UI thread.
     */
    public static void _checkresumevalue() throws Exception {
        new ResumableSub_CheckResumeValue(null).resume(processBA, null);
    }

    /**
     * With true, launches the installed Coub app through its launch intent, doing nothing if none
     * is found; with false, opens its store page.
     */
    public static String _chon_app_thu_hai(boolean _dainthethe) throws Exception {
        if (_dainthethe) {
            Common.LogImpl("", "Chay luon app lite nhe", 0);
            IntentWrapper _open = new PackageManagerWrapper().GetApplicationIntent("com.coub.android");
            if (_open.IsInitialized()) {
                Common.StartActivity(processBA, _open.getObject());
            }
        } else {
            Common.LogImpl("", "", 0);
            IntentWrapper _open = new IntentWrapper();
            _open.Initialize("android.intent.action.VIEW", "market://details?id=com.coub.android");
            Common.StartActivity(processBA, _open.getObject());
        }
        return "";
    }

    /**
     * Same behaviour as _chon_app_thu_hai: launch the installed app when true, open the store page
     * when false.
     */
    public static String _chon_app_thu_nhat(boolean _dainthethe) throws Exception {
        if (_dainthethe) {
            Common.LogImpl("", "Chay luon app chinh nhe", 0);
            IntentWrapper _open = new PackageManagerWrapper().GetApplicationIntent("com.coub.android");
            if (_open.IsInitialized()) {
                Common.StartActivity(processBA, _open.getObject());
            }
        } else {
            Common.LogImpl("", "", 0);
            IntentWrapper _open = new IntentWrapper();
            _open.Initialize("android.intent.action.VIEW", "market://details?id=com.coub.android");
            Common.StartActivity(processBA, _open.getObject());
        }
        return "";
    }

    /**
     * Cancels the exit dialog. _showdialogexit destroyed the main banner to show the exit banner,
     * so that banner is destroyed and the main banner is rebuilt at its usual spot before the
     * dialog closes.
     */
    public static String _cmd_cancel_click() throws Exception {
        if (mostCurrent._ironsourceexitbanner.IsInitialized()) {
            mostCurrent._ironsourceexitbanner.RemoveView();
            mostCurrent._ironsourceexitbanner.DestroyBanner();
            // Same placement as in _activity_resume: 320x50 dip, centered, 10 dip below the
            // download button.
            mostCurrent._ironsourcebanner1.InitializeBanner("IronSourceAds1", IronSourceAdsWrapper.AD_BANNER);
            mostCurrent._pnl_mainapp.AddView(mostCurrent._ironsourcebanner1.getObject(),
                    (int) ((mostCurrent._pnl_mainapp.getWidth() - Common.DipToCurrent(320)) / 2.0),
                    mostCurrent._btndownloadlink.getTop() + mostCurrent._btndownloadlink.getHeight()
                    + Common.DipToCurrent(10), Common.DipToCurrent(320), Common.DipToCurrent(50));
            mostCurrent._ironsourcebanner1.LoadBanner();
        }
        // Closing with CANCEL resumes ResumableSub_ShowDialogExit with that response.
        mostCurrent._dialog._close(Common.DialogResponse.CANCEL);
        return "";
    }

    /**
     * Closes the download panel and puts its fields and buttons back to their defaults.
     */
    public static String _cmd_cancelsave_click() throws Exception {
        _resetdownloadpanel();
        mostCurrent._pnlvideodownload.setVisible(false);
        return "";
    }

    /**
     * Uses the sender's tag, which _filladslist sets on the promoted app's download button, to
     * build the store link.
     */
    public static String _cmd_downloadapp_click() throws Exception {
        ButtonWrapper _dl = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(mostCurrent.activityBA));
        IntentWrapper _open = new IntentWrapper();
        // A null tag converts to a string and still produces a store intent.
        _open.Initialize("android.intent.action.VIEW", "market://details?id=" + BA.ObjectToString(_dl.getTag()));
        Common.StartActivity(processBA, _open.getObject());
        return "";
    }

    /**
     * The exit dialog's exit button ends the application.
     */
    public static String _cmd_exitapp_click() throws Exception {
        Common.ExitApplication();
        return "";
    }

    /**
     * Starts saving the choice in the format spinner. Both buttons are disabled at once so a
     * second tap cannot start another download; _resetdownloadpanel enables them again.
     */
    public static String _cmd_save_click() throws Exception {
        if (mostCurrent._spn_format.getSelectedItem().equals("Download Video")) {
            mostCurrent._cmd_cancelsave.setEnabled(false);
            mostCurrent._cmd_save.setEnabled(false);
            // The video link was stored on the save button's tag by the link lookup.
            _start_download(BA.ObjectToString(mostCurrent._cmd_save.getTag()));
        } else {
            mostCurrent._cmd_cancelsave.setEnabled(false);
            mostCurrent._cmd_save.setEnabled(false);
            // For the MP3 option, the audio link stored on the cancel button's tag is downloaded.
            _start_download(BA.ObjectToString(mostCurrent._cmd_cancelsave.getTag()));
        }
        return "";
    }

    /**
     * Consumption waits per purchase, so it runs as a resumable sub.
     */
    public static void _consumeadsproduct(List _purchases) throws Exception {
        new ResumableSub_ConsumeAdsProduct(null, _purchases).resume(processBA, null);
    }

    public static void _billing_consumecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {}

    /**
     * On API levels above 9, installs a StrictMode thread policy built with permitAll, which lets
     * blocking calls such as network access run on the main thread.
     */
    public static String _disablestrictmode() throws Exception {
        JavaObject _version = new JavaObject();
        _version.InitializeStatic("android.os.Build.VERSION");
        // The SDK level is read through reflection and compared as a number.
        if (BA.ObjectToNumber(_version.GetField("SDK_INT")) > 9.0) {
            JavaObject _threadpolicy = new JavaObject()
                    .InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",
                    (Object[]) Common.Null).RunMethodJO("permitAll", (Object[]) Common.Null)
                    .RunMethodJO("build", (Object[]) Common.Null);
            new JavaObject().InitializeStatic("android.os.StrictMode")
                    .RunMethod("setThreadPolicy", new Object[]{_threadpolicy.getObject()});
        }
        return "";
    }

    /**
     * Starts the download and returns a wrapper of the sub, so a caller can WaitFor("complete") on
     * it and get a Boolean success flag.
     */
    public static Common.ResumableSubWrapper _downloadandsave(String _url, String _dir, String _filename) throws Exception {
        ResumableSub_DownloadAndSave rsub = new ResumableSub_DownloadAndSave(null, _url, _dir, _filename);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * On opening the drawer, an enabled timer means the pager is already filled and nothing is
     * done. A non-empty list fills it now; an empty list hides the promotion panel.
     */
    public static String _drawer_statechanged(boolean _opened) throws Exception {
        if (_opened) {
            // The timer is enabled only by _filladslist, so this check stops the pages being added
            // twice.
            if (_timerchoi.getEnabled()) {
                Common.LogImpl("", "", 0);
            } else if (_adapplist.getSize() > 0) {
                _filladslist();
            } else {
                mostCurrent._pnl_adsmyapps.setVisible(false);
                Common.LogImpl("", "Chua nap duoc danh sach app quang ba nhe", 0);
            }
        }
        return "";
    }

    /**
     * Builds a random string of the requested length from digits, uppercase letters and lowercase
     * 'a' to 'p'. Any other code drawn is thrown away and drawn again. A length of 0 or less
     * returns an empty string.
     */
    public static String _generaterandomstring(int _length) throws Exception {
        String _s = "";
        while (_s.length() < _length) {
            // Rnd(48, 123) returns 48 to 122, which covers '0' to 'z'.
            int _r = Common.Rnd(48, 123);
            // Accepted ranges are 48–57 ('0'–'9'), 65–90 ('A'–'Z') and 97–112 ('a'–'p'). A draw of
            // 95 ('_') or 120 ('x') is rejected.
            if (_r >= 48 && _r <= 57 || _r >= 65 && _r <= 90 || _r >= 97 && _r <= 112) {
                _s = _s + BA.ObjectToString(Common.Chr(_r));
            }
        }
        return _s;
    }

    /**
     * Gives the current instance fresh, uninitialised wrappers for every view and ad object.
     * Loading layouts and the Initialize calls in _activity_create fill them. It runs on each
     * create, so nothing in them survives a recreation.
     */
    public static String _globals() throws Exception {
        mostCurrent._adshelper1 = new adshelper();
        mostCurrent._bannerad = new AdViewWrapper();
        mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
        mostCurrent._lbltitledrawer = new LabelWrapper();
        mostCurrent._noticedialog = new dialognotice();
        mostCurrent._ironsourceinterstitial1 = new IronSourceAdsWrapper.IronSourceAdsInter();
        mostCurrent._ironsourcebanner1 = new IronSourceAdsWrapper();
        mostCurrent._ironsourceexitbanner = new IronSourceAdsWrapper();
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
        mostCurrent._actionbar = new ACActionBar();
        mostCurrent._drawer = new b4xdrawer();
        mostCurrent._tabstripads = new TabStripViewPager();
        mostCurrent._pnlitemapp = new PanelWrapper();
        mostCurrent._b4xpageindicator1 = new b4xpageindicator();
        mostCurrent._lblleft_tellme = new LabelWrapper();
        mostCurrent._lblleft_removeads = new LabelWrapper();
        mostCurrent._dialog = new b4xdialog();
        mostCurrent._lbl_settings = new LabelWrapper();
        mostCurrent._pnl_mainapp = new PanelWrapper();
        mostCurrent._bc = new BillingClientWrapper();
        mostCurrent._pnl_exitlayout = new PanelWrapper();
        mostCurrent._cmd_cancel = new ButtonWrapper();
        mostCurrent._cmd_exitapp = new ButtonWrapper();
        mostCurrent._btndownloadlink = new ButtonWrapper();
        mostCurrent._um_searchview_modify1 = new um_searchview_modify();
        mostCurrent._btnopenapp = new ButtonWrapper();
        mostCurrent._pnl_adsmyapps = new PanelWrapper();
        mostCurrent._lbltitleapp = new LabelWrapper();
        mostCurrent._cmd_downloadapp = new ButtonWrapper();
        mostCurrent._imgappicon = new ImageViewWrapper();
        mostCurrent._lbldes = new LabelWrapper();
        mostCurrent._pnlvideodownload = new PanelWrapper();
        mostCurrent._lbltitlevideo = new LabelWrapper();
        mostCurrent._img_thumbnail = new ImageViewWrapper();
        mostCurrent._spn_format = new SpinnerWrapper();
        mostCurrent._cmd_save = new ButtonWrapper();
        mostCurrent._cmd_cancelsave = new ButtonWrapper();
        return "";
    }

    /**
     * Acknowledging may wait on the billing client, so purchase handling runs as a resumable sub.
     */
    public static void _handleadspurchase(BillingClientWrapper.PurchaseWrapper _p) throws Exception {
        new ResumableSub_HandleAdsPurchase(null, _p).resume(processBA, null);
    }

    public static void _billing_acknowledgecompleted(BillingClientWrapper.BillingResultWrapper _result) throws Exception {}

    /**
     * Hides the banners without destroying them: on the IronSource path only the initialised ones,
     * on the AdMob path the AdMob banner. Errors are stored as the last exception.
     */
    public static String _hideads() throws Exception {
        if (!_useadmob) {
            try {
                if (mostCurrent._ironsourcebanner1.IsInitialized()) {
                    mostCurrent._ironsourcebanner1.setVisible(false);
                }
                if (mostCurrent._ironsourceexitbanner.IsInitialized()) {
                    mostCurrent._ironsourceexitbanner.setVisible(false);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        } else {
            try {
                mostCurrent._bannerad.setVisible(false);
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    /**
     * Called after a successful download. It removes the loading dialog, lets pending UI messages
     * run, resets the panel and adds the saved file to the gallery.
     */
    public static String _processconvert(String _filename) throws Exception {
        Common.LogImpl("", "An process convert", 0);
        mostCurrent._noticedialog.hideLoading();
        // DoEvents processes queued UI messages so the dialog disappears before the gallery work
        // starts.
        Common.DoEvents();
        _resetdownloadpanel();
        _themvaogallery(_filename);
        return "";
    }

    /**
     * The four interstitial handlers below only log the ad's state.
     */
    public static String _iad_adclosed() throws Exception {
        Common.LogImpl("", "Closed", 0);
        return "";
    }

    public static String _iad_adopened() throws Exception {
        Common.LogImpl("", "Opened", 0);
        return "";
    }

    public static String _iad_failedtoreceivead(String _errorcode) throws Exception {
        Common.LogImpl("", "Failed: " + _errorcode, 0);
        return "";
    }

    public static String _iad_receivead() throws Exception {
        Common.LogImpl("", "IAd received. Now wait for the right moment to show the ad.", 0);
        return "";
    }

    /**
     * Scans the installed packages for the Coub app. With no match, the notice dialog offers to
     * install it; with one match, the app is launched from the map built here. Any error shows a
     * toast.
     */
    public static String _install_app_func() throws Exception {
        try {
            List _lst = new List();
            _lst.Initialize();
            PackageManagerWrapper _pm = new PackageManagerWrapper();
            List _filteredlist = _pm.GetInstalledPackages();
            int last = _filteredlist.getSize() - 1;
            // Package names are compared in lowercase against the fixed package id.
            for (int _i = 0; _i <= last; _i++) {
                if (BA.ObjectToString(_filteredlist.Get(_i)).toLowerCase().equals("com.coub.android")) {
                    _lst.Add(Common.createMap(new Object[]{"appname", "Coub app", "codename", "com.coub.android"})
                            .getObject());
                }
            }
            // If more than one entry matched, neither branch runs and nothing opens.
            if (_lst.getSize() == 0) {
                mostCurrent._noticedialog.showChoiceDialog("install");
            }
            // The map has the keys appname and codename; _openappfrommap reads codename.
            if (_lst.getSize() == 1) {
                _openappfrommap((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (Map.MyMap) _lst.Get(0)));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("Has error when on openning Coub app"), false);
        }
        return "";
    }

    /**
     * Only a successful job named "loadconfig" is handled here, and its body goes to _xulyconfig.
     * Failed config requests are ignored, so the defaults from _process_globals stay.
     */
    public static String _jobdone(httpjob _j) throws Exception {
        if (_j._success && _j._jobname.equals("loadconfig")) {
            _xulyconfig(_j._getstring());
        }
        return "";
    }

    /**
     * Hides the download panel, clears its title and thumbnail and enables both buttons. The
     * download flow calls it after success, failure and cancel.
     */
    public static String _resetdownloadpanel() throws Exception {
        mostCurrent._pnlvideodownload.setVisible(false);
        mostCurrent._lbltitlevideo.setText(BA.ObjectToCharSequence(""));
        mostCurrent._img_thumbnail.setColor(Colors.Transparent);
        mostCurrent._cmd_cancelsave.setEnabled(true);
        mostCurrent._cmd_save.setEnabled(true);
        return "";
    }

    /**
     * The helper must be initialised before the consent check asks it for status.
     */
    public static String _initadshelper() throws Exception {
        mostCurrent._adshelper1._initialize(processBA);
        _checkconsentandaddads();
        return "";
    }

    /**
     * The billing client raises events with the prefix "billing". Restoring starts right away so
     * the VIP state is checked on every create.
     */
    public static String _initbilling() throws Exception {
        mostCurrent._bc.Initialize(processBA, "billing");
        _restorepurchases();
        return "";
    }

    /**
     * Closes the drawer, shows an interstitial for non-VIP users, opens settings and overrides the
     * transition with the zoom animations.
     */
    public static String _lbl_settings_click() throws Exception {
        mostCurrent._drawer._setleftopen(false);
        _showadmobinterstitial();
        Common.StartActivity(processBA, act_config.getObject());
        _setanimation("zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * Opens the VIP screen with the zoom transition. Menu1 does the same.
     */
    public static String _lblleft_removeads_click() throws Exception {
        mostCurrent._drawer._setleftopen(false);
        Common.StartActivity(processBA, act_vipapp.getObject());
        _setanimation("zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * Closes the drawer and opens the system share chooser.
     */
    public static String _lblleft_tellme_click() throws Exception {
        mostCurrent._drawer._setleftopen(false);
        _shareapp();
        return "";
    }

    /**
     * Loads the AdMob banner, interstitial and app-open ad. The ad unit ids come from adshelper's
     * decrypt. The banner is 320x50 dip, centered across the full width and 10 dip below the
     * open-app button.
     */
    public static String _loadadmobads() throws Exception {
        String _idadmobbanner = mostCurrent._adshelper1._decrypt("", "0821");
        String _idadmobfull = mostCurrent._adshelper1._decrypt("", "0821");
        String _idadmobopen = mostCurrent._adshelper1._decrypt("", "0821");
        mostCurrent._bannerad.Initialize2(mostCurrent.activityBA, "BannerAdFixedSize", _idadmobbanner, AdViewWrapper.SIZE_BANNER);
        // Horizontal center uses the activity width (100%x), not the panel width.
        mostCurrent._pnl_mainapp.AddView(mostCurrent._bannerad.getObject(),
                (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(320)) / 2.0),
                mostCurrent._btnopenapp.getTop() + mostCurrent._btnopenapp.getHeight() + Common.DipToCurrent(10),
                Common.DipToCurrent(320), Common.DipToCurrent(50));
        mostCurrent._bannerad.LoadAd();
        mostCurrent._interstitialad.Initialize(mostCurrent.activityBA, "", _idadmobfull);
        mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
        // The app-open ad raises events with the prefix "OpenAd", handled by _openad_receivead and
        // _openad_failedtoreceivead.
        mostCurrent._adshelper1._loadappopenad(_idadmobopen, getObject(), "OpenAd");
        return "";
    }

    /**
     * Requests the remote config, passing the package name and version code as query parameters.
     * The job name "loadconfig" is what _jobdone matches on.
     */
    public static String _loadconfig() throws Exception {
        httpjob _j = new httpjob();
        _j._initialize(processBA, "loadconfig", getObject());
        _j._download("https://config.example/android/config.php?app=" + B4AApplication.getPackageName() + "&version="
                + BA.NumberToString(B4AApplication.getVersionCode()));
        return "";
    }

    /**
     * Folder creation and the download wait on events, so they run as a resumable sub.
     * requestpermision also raises it once the storage permission flow ends.
     */
    public static void _make_folder(String _suc) throws Exception {
        new ResumableSub_make_folder(null, _suc).resume(processBA, null);
    }

    /**
     * Opens the VIP screen from the action-bar icon.
     */
    public static String _menu1_click() throws Exception {
        Common.StartActivity(processBA, act_vipapp.getObject());
        _setanimation("zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * Clearing the current file first makes act_saver open without a specific file selected.
     */
    public static String _menu3_click() throws Exception {
        act_saver._currentfile = "";
        // CallSubDelayed starts act_saver if needed and then runs its openfromen sub.
        Common.CallSubDelayed(processBA, act_saver.getObject(), "openfromen");
        return "";
    }

    /**
     * Logs app-open ad failures and successes in green.
     */
    public static String _openad_failedtoreceivead(String _errorcode) throws Exception {
        String _message = "OpenAd_FailedToReceiveAd ErrorCode=" + Common.SmartStringFormatter("", _errorcode);
        Common.LogImpl("", _message, Colors.Green);
        return "";
    }

    public static String _openad_receivead() throws Exception {
        Common.LogImpl("", "OpenAd_ReceiveAd", Colors.Green);
        return "";
    }

    /**
     * Runs each module's process globals once, in a fixed order, on the first create in the
     * process. The flag is set before the calls, so a failure is not retried on a later create.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                dateutils._process_globals();
                _process_globals();
                act_saver._process_globals();
                act_privacy._process_globals();
                act_vipapp._process_globals();
                act_config._process_globals();
                act_mylink._process_globals();
                mdlcolor._process_globals();
                starter._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
            } catch (Exception e) {
                // Checked exceptions from the globals are rethrown unchecked, which stops the
                // first layout step.
                throw new RuntimeException(e);
            }
        }
    }

    // XOR-decodes the bytes with keys built from the package name, version and seed
    public static String decodeString(byte[] data, int seed) throws Exception {
        // The whole decoding runs inside the instance initializer of an anonymous Runnable, so it
        // happens when the object is constructed; the empty run is never called. The caller's
        // array is XORed in place, so data is changed after the call.
        new Runnable() {
            {
                // Integer division: seeds 16 to 23 all give 2 + 952161 = 952163.
                int seedKey = seed / 8 + 952161;
                // The package name, version name and version code are read once per process and
                // reused by later calls.
                if (main.keyParts == null) {
                    main.keyParts = new byte[4][];
                    main.keyParts[0] = BA.packageName.getBytes("UTF8");
                    main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName
                            .getBytes("UTF8");
                    if (main.keyParts[1].length == 0) {
                        main.keyParts[1] = "".getBytes("UTF8");
                    }
                    // The version code is cut to its lowest byte; version code 300 gives (byte)
                    // 300 = 44.
                    main.keyParts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager()
                            .getPackageInfo(BA.packageName, 0).versionCode};
                }
                // The seed key is split big-endian into four bytes: 952163 gives 0x00, 0x0E, 0x87,
                // 0x63.
                main.keyParts[3] = new byte[]{(byte) (seedKey >>> 24), (byte) (seedKey >>> 16), (byte) (seedKey >>> 8), (byte) seedKey};
                // Four passes in order. In each pass, byte i is XORed with the part's byte at i
                // modulo that part's length, so shorter keys repeat along the data. An empty data
                // array passes through unchanged.
                for (int part = 0; part < 4; part++) {
                    int index = 0;
                    try {
                        for (; index < data.length; index++) {
                            data[index] ^= main.keyParts[part][index % main.keyParts[part].length];
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void run() {}
        };
        // The XORed bytes are read as UTF-8.
        return new String(data, "UTF8");
    }

    /**
     * Sets the constants in the order IronSource app key, billing SKU, folder name, start source.
     * It also creates the promoted-app list and the timer object, and starts _useadmob at true
     * until the config says otherwise.
     */
    public static String _process_globals() throws Exception {
        _idironscource_app = decodeString(new byte[]{}, 309894);
        _ads_sdk_id = decodeString(new byte[]{}, 683905);
        _folder_app_name = decodeString(new byte[]{},
                148162);
        _adapplist = new List();
        _startfrom = decodeString(new byte[]{}, 130989);
        _timerchoi = new Timer();
        // The default before the config arrives; ResumableSub_XulyConfig overwrites it.
        _useadmob = true;
        return "";
    }

    /**
     * Resetting the ad purchase needs a billing connection and a purchase query, so it runs as a
     * resumable sub.
     */
    public static void _resetads() throws Exception {
        new ResumableSub_ResetAds(null).resume(processBA, null);
    }

    public static void _billing_purchasesquerycompleted(BillingClientWrapper.BillingResultWrapper _result, List _purchases)
            throws Exception {}

    /**
     * Restoring waits on the billing connection and the purchase query, so it runs as a resumable
     * sub.
     */
    public static void _restorepurchases() throws Exception {
        new ResumableSub_RestorePurchases(null).resume(processBA, null);
    }

    /**
     * Launches the package named by the map's codename through its launch intent; a missing launch
     * intent is ignored. Errors show a toast.
     */
    public static String _openappfrommap(Map _appinfo) throws Exception {
        try {
            IntentWrapper _in = new PackageManagerWrapper()
                    .GetApplicationIntent(BA.ObjectToString(_appinfo.Get("codename")));
            if (_in.IsInitialized()) {
                Common.StartActivity(processBA, _in.getObject());
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.ToastMessageShow(BA.ObjectToCharSequence("An error occurred, please try again"), false);
        }
        return "";
    }

    /**
     * Puts a found link into the search view. Commas are removed first, so "abc,def" becomes
     * "abcdef".
     */
    public static String _sendurltexttomain(String _url) throws Exception {
        mostCurrent._um_searchview_modify1._settext(_url.replace(",", ""));
        Common.LogImpl("", "Ready to download", 0);
        return "";
    }

    /**
     * Looks up the two animation ids by reading static int fields, named after the animations,
     * from a class whose name is the package name. It then calls overridePendingTransition on the
     * current activity, so it belongs right after a StartActivity call.
     */
    public static String _setanimation(String _enteranim, String _exitanim) throws Exception {
        Reflection _reflection = new Reflection();
        String _packagename = BA.ObjectToString(_reflection.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int _enterid = (int) BA.ObjectToNumber(_reflection.GetStaticField(_packagename + "", _enteranim));
        int _exitid = (int) BA.ObjectToNumber(_reflection.GetStaticField(_packagename + "", _exitanim));
        // The target is the activity currently tied to processBA.
        _reflection.Target = _reflection.GetActivity(processBA);
        _reflection.RunMethod4("overridePendingTransition", new Object[]{_enterid, _exitid},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * The exit dialog waits for the user's answer, so it runs as a resumable sub.
     */
    public static void _showdialogexit() throws Exception {
        new ResumableSub_ShowDialogExit(null).resume(processBA, null);
    }

    /**
     * Shows an interstitial only for non-VIP users. On the IronSource path, an ad that is not
     * ready is loaded for the next call instead of shown.
     */
    public static String _showadmobinterstitial() throws Exception {
        if (!mdlcolor._isvip(mostCurrent.activityBA)) {
            if (!_useadmob) {
                if (IronSourceAdsWrapper.IronSourceAdsInter.IsReady()) {
                    IronSourceAdsWrapper.IronSourceAdsInter.ShowAd();
                } else {
                    Common.LogImpl("", "Ad not ready.", 0);
                    IronSourceAdsWrapper.IronSourceAdsInter.LoadAd();
                }
            } else {
                _showinterstitialad();
            }
        }
        return "";
    }

    /**
     * Shows the AdMob interstitial when ready, then always requests the next one, so the ad after
     * this has time to load.
     */
    public static String _showinterstitialad() throws Exception {
        if (mostCurrent._interstitialad.getReady()) {
            mostCurrent._interstitialad.Show(mostCurrent.activityBA);
        } else {
            Common.LogImpl("", "no Iad is available", 0);
        }
        // Reached whether or not an ad was shown.
        mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
        return "";
    }

    /**
     * Keeps the page indicator in step with the promotion pager.
     */
    public static String _tabstripads_pageselected(int _position) throws Exception {
        mostCurrent._b4xpageindicator1._setcurrentpage(_position);
        return "";
    }

    /**
     * Stores the link where ResumableSub_make_folder reads it, then starts the folder and download
     * step.
     */
    public static String _start_download(String _url) throws Exception {
        mostCurrent._um_searchview_modify1._downloadurl = _url;
        // From API 29 the download starts directly. Older versions first ask for storage
        // permission; requestpermision raises make_folder when that flow finishes.
        if (Phone.getSdkVersion() >= 29) {
            _make_folder("");
        } else {
            _requeststoragefromjava();
        }
        return "";
    }

    /**
     * Sends a text/plain share with a store link built from this package name, shown through a
     * chooser titled "Share Via".
     */
    public static String _shareapp() throws Exception {
        IntentWrapper _share = new IntentWrapper();
        _share.Initialize("android.intent.action.SEND", "");
        _share.PutExtra("android.intent.extra.TEXT",
                "This is a very nice app. You can download it on Google Play : https://play.google.com/store/apps/details?id="
                + B4AApplication.getPackageName());
        _share.SetType("text/plain");
        _share.WrapAsIntentChooser("Share Via");
        Common.StartActivity(processBA, _share.getObject());
        return "";
    }

    /**
     * Adds one pager page per promoted app, starts the rotation timer and shows the panel.
     */
    public static String _filladslist() throws Exception {
        // Enabling the timer first also marks the list as filled for _drawer_statechanged.
        _timerchoi.setEnabled(true);
        BA.IterableList group = _adapplist;
        int groupLen = group.getSize();
        for (int index = 0; index < groupLen; index++) {
            Map _map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) group.Get(index));
            // Each LoadLayout adds a page. The label, image and button fields are then set on the
            // views of the newest page, so every page gets its own map's values.
            mostCurrent._tabstripads.LoadLayout("app_ads_each", BA.ObjectToCharSequence(""));
            mostCurrent._lbltitleapp.setText(BA.ObjectToCharSequence(_map1.Get("title")));
            mostCurrent._lbldes.setText(BA.ObjectToCharSequence(_map1.Get("des")));
            mostCurrent._imgappicon.setTag(Common.Null);
            Amir_Glide _glide = new Amir_Glide();
            _glide.Initializer(processBA).Default();
            _glide.LoadWith().URL(BA.ObjectToString(_map1.Get("thumb")))
                    .Apply(_glide.getRO().CenterCrop().DiskCacheStrategy("RESOURCE"))
                    .Into(mostCurrent._imgappicon.getObject());
            // This tag is what _cmd_downloadapp_click appends to the store link.
            mostCurrent._cmd_downloadapp.setTag(_map1.Get(""));
            Common.LogImpl("", "bo Sung cac thong tin quang ba apps o day", 0);
        }
        // The indicator shows one dot per promoted app.
        mostCurrent._b4xpageindicator1._setcount(_adapplist.getSize());
        mostCurrent._pnl_adsmyapps.setVisible(true);
        return "";
    }

    /**
     * Adding to the gallery and opening act_saver wait on events, so they run as a resumable sub.
     */
    public static void _themvaogallery(String _tenfileadd) throws Exception {
        new ResumableSub_themvaogallery(null, _tenfileadd).resume(processBA, null);
    }

    public static void _addtogallery_complete() throws Exception {}

    /**
     * Moves the pager one page forward and wraps to the first page at the end. With 3 apps on page
     * 2, 2 + 1 < 3 is false, so it scrolls to 0.
     */
    public static String _timerchoi_tick() throws Exception {
        if (mostCurrent._tabstripads.getCurrentPage() + 1 < _adapplist.getSize()) {
            mostCurrent._tabstripads.ScrollTo(mostCurrent._tabstripads.getCurrentPage() + 1, true);
        } else {
            mostCurrent._tabstripads.ScrollTo(0, true);
        }
        return "";
    }

    /**
     * true writes vip.txt in the internal directory. On the IronSource path it also hides both
     * IronSource banners and the AdMob banner; on the AdMob path nothing is hidden here.
     */
    public static String _setvipstate(boolean _isvip) throws Exception {
        if (_isvip) {
            // The file contents are the text "already".
            File.WriteString(File.getDirInternal(), "vip.txt", "already");
            if (!_useadmob) {
                try {
                    if (mostCurrent._ironsourcebanner1.IsInitialized()) {
                        mostCurrent._ironsourcebanner1.setVisible(false);
                    }
                    if (mostCurrent._ironsourceexitbanner.IsInitialized()) {
                        mostCurrent._ironsourceexitbanner.setVisible(false);
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                }
                try {
                    mostCurrent._bannerad.setVisible(false);
                } catch (Exception e) {
                    processBA.setLastException(e);
                }
            }
        } else {
            // Any delete error is stored as the last exception and otherwise ignored.
            try {
                File.Delete(File.getDirInternal(), "vip.txt");
            } catch (Exception e) {
                processBA.setLastException(e);
            }
        }
        return "";
    }

    /**
     * Calls requestpermision on the activity instance through JavaObject, passing the id of the
     * storage icon drawable shown by the permission dialog.
     */
    public static String _requeststoragefromjava() throws Exception {
        JavaObject _context = new JavaObject();
        _context.InitializeContext(processBA);
        _context.RunMethod("requestpermision",
                new Object[]{new XmlLayoutBuilder().GetResourceId("drawable", "permission_ic_storage")});
        return "";
    }

    /**
     * Calls openrate on the activity instance through JavaObject.
     */
    public static String _showratedialog() throws Exception {
        JavaObject _context = new JavaObject();
        _context.InitializeContext(processBA);
        _context.RunMethod("openrate", (Object[]) Common.Null);
        return "";
    }

    /**
     * Parsing may show dialogs and wait for answers, so it runs as a resumable sub.
     */
    public static void _xulyconfig(String _jsoninput) throws Exception {
        new ResumableSub_XulyConfig(null, _jsoninput).resume(processBA, null);
    }

    public static void _msgbox_result(int _result) throws Exception {}

    /**
     * Asks for write access to external storage with the given icon. Every callback is empty, so
     * the result is not acted on.
     */
    public void per(int stt) {
        java.util.List<PermissionItem> ls = new ArrayList<>();
        ls.add(new PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", "Storage", stt));
        HiPermission.create(this).permissions(ls)
                .msg("To protect the peace of the world, open these permissions! You and I together save the world!")
                .checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {}

            @Override
            public void onFinish() {}

            @Override
            public void onDeny(String permission, int position) {}

            @Override
            public void onGuarantee(String permission, int position) {}
        });
    }

    /**
     * Builds and shows the rating dialog. The threshold 3 and session 3 values go to the library,
     * which decides when and how it appears. The submitted-feedback listener is empty, so feedback
     * text is dropped.
     */
    public void openrate() {
        new RatingDialog.Builder(this).threshold(3.0F).session(3)
                .title("Thank you for your using our app. If you like our app can you rate 5 stars to help us?")
                .positiveButtonText("Not Now").negativeButtonText("Never").formTitle("Submit Feedback")
                .formHint("Tell us where we can improve").formSubmitText("Submit").formCancelText("Cancel")
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(String feedback) {}
        }).build().show();
    }

    /**
     * Asks for write access to external storage with the given icon. When the permission flow
     * finishes, the download continues through make_folder.
     */
    public void requestpermision(int stt) {
        java.util.List<PermissionItem> ls = new ArrayList<>();
        ls.add(new PermissionItem("android.permission.WRITE_EXTERNAL_STORAGE", "Storage", stt));
        HiPermission.create(this).permissions(ls).msg("To save your file on phone, open these permissions!")
                .checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {}

            // onFinish is where the download resumes; a denial leaves nothing to continue.
            @Override
            public void onFinish() {
                BA.Log("completed");
                // The event is queued from a different thread with an empty argument and reaches
                // _make_folder on the main thread.
                main.processBA.raiseEventFromDifferentThread(this, null, 0, "make_folder", false, new Object[]{""});
            }

            @Override
            public void onDeny(String permission, int position) {}

            @Override
            public void onGuarantee(String permission, int position) {
                BA.Log("onGuarantee");
            }
        });
    }

    /**
     * Reads the config JSON into _useadmob and _adapplist. It then handles two optional prompts in
     * order: "mapappthaythe" for a replacement app and "appquangba" for a promoted app. Each
     * prompt shows a dialog, and a positive answer opens the store page for the id read from that
     * map.
     */
    public static class ResumableSub_XulyConfig extends BA.ResumableSub {
        JSONParser _parser = null;
        Map _root = null;
        Map _mapappthaythe = null;
        String _hasreplaceapp = "";
        String _id = "";
        String _title = "";
        int _result = 0;
        IntentWrapper _market = null;
        String _uri = "";
        Map _appquangba = null;
        String _hasnewapp = "";
        main parent;
        String _jsoninput;

        public ResumableSub_XulyConfig(main parent, String _jsoninput) {
            this.parent = parent;
            this._jsoninput = _jsoninput;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state. continue runs the next state at once; break followed
            // by return leaves resume until the runtime calls it again with the waited-for result.
            // The config states go 0, 1, then 3, 4 and 6 or 7 for the first prompt, and 8, 9, then
            // 11, 12 and 14 or 15 for the second, before 16 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _parser = new JSONParser();
                            _parser.Initialize(_jsoninput);
                            _root = new Map();
                            _root = _parser.NextObject();
                            // A missing or non-boolean "useadmob" value is converted by
                            // ObjectToBoolean.
                            main._useadmob = BA.ObjectToBoolean(_root.Get("useadmob"));
                            main._adapplist = new List();
                            // The whole promoted-app list is replaced by the JSON array, and later
                            // drawer openings read from it.
                            main._adapplist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _root.Get("listdanhsachappquangba"));
                            _mapappthaythe = new Map();
                            _mapappthaythe = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (Map.MyMap) _root.Get("mapappthaythe"));
                            _hasreplaceapp = BA.ObjectToString(_mapappthaythe.Get("hasreplaceapp"));
                            _id = BA.ObjectToString(_mapappthaythe.Get(""));
                            _title = BA.ObjectToString(_mapappthaythe.Get("title"));
                            continue;
                        }
                    case 1:
                        state = 8;
                        // The flag is compared as lowercase text, so "True" and "TRUE" show the
                        // prompt, while "yes" or a missing value skips to state 8.
                        if (_hasreplaceapp.toLowerCase().equals("true")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_title), BA.ObjectToCharSequence("Update app"),
                                    "", "", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) Common.Null), main.processBA, false);
                            // The dialog is asynchronous. When it returns, state 17 stores its
                            // response and continues at state 4.
                            Common.WaitFor("", main.processBA, this, null);
                            state = 17;
                            break;
                        }
                    case 4:
                        {
                            state = 7;
                            // Only a positive answer opens the store; other answers go on to the
                            // promotion check.
                            if (_result == Common.DialogResponse.POSITIVE) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = "market://details?id=" + _id;
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(main.processBA, _market.getObject());
                            continue;
                        }
                    case 7:
                        state = 8;
                        continue;
                    // The promotion map reuses _id and _title, so the first prompt's values are
                    // overwritten here.
                    case 8:
                        state = 9;
                        _appquangba = new Map();
                        _appquangba = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (Map.MyMap) _root.Get("appquangba"));
                        _id = BA.ObjectToString(_appquangba.Get(""));
                        _hasnewapp = BA.ObjectToString(_appquangba.Get("hasnewapp"));
                        _title = BA.ObjectToString(_appquangba.Get("title"));
                        continue;
                    case 9:
                        state = 16;
                        // Same case-insensitive "true" check for the promotion prompt.
                        if (_hasnewapp.toLowerCase().equals("true")) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        {
                            state = 12;
                            Common.Msgbox2Async(BA.ObjectToCharSequence(_title),
                                    BA.ObjectToCharSequence("Promotion App"), "", "Cancel", "",
                                    (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                    (Bitmap) Common.Null), main.processBA, false);
                            // State 18 stores the dialog response and continues at state 12.
                            Common.WaitFor("", main.processBA, this, null);
                            state = 18;
                            break;
                        }
                    case 12:
                        {
                            state = 15;
                            if (_result == Common.DialogResponse.POSITIVE) {
                                state = 14;
                            }
                            continue;
                        }
                    case 14:
                        {
                            state = 15;
                            _market = new IntentWrapper();
                            _uri = "";
                            _uri = "market://details?id=" + _id;
                            _market.Initialize("android.intent.action.VIEW", _uri);
                            Common.StartActivity(main.processBA, _market.getObject());
                            continue;
                        }
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    // States 17 and 18 run only on resume, so result[0] is the Integer response of
                    // the dialog just closed.
                    case 17:
                        state = 4;
                        _result = (Integer) result[0];
                        continue;
                    case 18:
                        state = 12;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Adds the saved file to the gallery through clsfileman and waits for addtogallery_complete.
     * It then records the file as act_saver's current file, sleeps 100 ms and asks act_saver to
     * run xinrating.
     */
    public static class ResumableSub_themvaogallery extends BA.ResumableSub {
        clsfileman _fm = null;
        main parent;
        String _tenfileadd;

        public ResumableSub_themvaogallery(main parent, String _tenfileadd) {
            this.parent = parent;
            this._tenfileadd = _tenfileadd;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    // The file is looked up in starter's download directory under the generated
                    // name.
                    case 0:
                        {
                            state = -1;
                            _fm = new clsfileman();
                            _fm._initialize(main.processBA);
                            _fm._addtogallery(starter._downloaddir, _tenfileadd);
                            // Resumes in state 1 once clsfileman raises addtogallery_complete.
                            Common.WaitFor("addtogallery_complete", main.processBA, this, null);
                            state = 1;
                            break;
                        }
                    case 1:
                        {
                            state = -1;
                            act_saver._currentfile = _tenfileadd;
                            // The 100 ms sleep lets the gallery step settle before act_saver is
                            // called.
                            Common.Sleep(main.mostCurrent.activityBA, this, 100);
                            state = 2;
                            break;
                        }
                    case 2:
                        {
                            state = -1;
                            // CallSubDelayed starts act_saver if it is not running before calling
                            // xinrating.
                            Common.CallSubDelayed(main.processBA, act_saver.getObject(), "xinrating");
                            continue;
                        }
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Builds the exit panel from "xml_quit" in a 360 dip strip at the bottom. For non-VIP users,
     * the main IronSource banner is swapped for an exit banner inside the panel. The panel is
     * shown as a custom dialog and the sub waits for the answer, which changes nothing further
     * here.
     */
    public static class ResumableSub_ShowDialogExit extends BA.ResumableSub {
        B4XViewWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;
        main parent;

        public ResumableSub_ShowDialogExit(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            // The panel spans the full width and sits 360 dip above the bottom. At
                            // 100%y = 2000 px and density 3 its top is 2000 − 1080 = 920.
                            state = 1;
                            _p = new B4XViewWrapper();
                            _p = B4XViewWrapper.XUI.CreatePanel(main.processBA, "");
                            _p.SetLayoutAnimated(0, Common.DipToCurrent(0),
                                    Common.PerYToCurrent(100.0F, main.mostCurrent.activityBA) - Common.DipToCurrent(360),
                                    Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA), Common.DipToCurrent(360));
                            _p.setColor(Colors.Transparent);
                            _p.LoadLayout("xml_quit", main.mostCurrent.activityBA);
                            continue;
                        }
                    case 1:
                        {
                            state = 8;
                            // VIP users skip both banner steps and go straight to showing the
                            // dialog.
                            if (!mdlcolor._isvip(main.mostCurrent.activityBA)) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        {
                            state = 7;
                            // The main banner is destroyed only if it was initialised;
                            // _cmd_cancel_click rebuilds it afterwards.
                            if (main.mostCurrent._ironsourcebanner1.IsInitialized()) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            main.mostCurrent._ironsourcebanner1.RemoveView();
                            main.mostCurrent._ironsourcebanner1.DestroyBanner();
                            continue;
                        }
                    case 7:
                        {
                            state = 8;
                            // The exit banner sits 10 dip from the panel's top, full width and 50
                            // dip high.
                            main.mostCurrent._ironsourceexitbanner.InitializeBanner("IronSourceAdsExit", IronSourceAdsWrapper.AD_BANNER);
                            main.mostCurrent._ironsourceexitbanner.LoadBanner();
                            _p.AddView(main.mostCurrent._ironsourceexitbanner.getObject(),
                                    0, Common.DipToCurrent(10),
                                    Common.PerXToCurrent(100.0F, main.mostCurrent.activityBA), Common.DipToCurrent(50));
                            continue;
                        }
                    case 8:
                        {
                            state = 9;
                            // The dialog frame is transparent with no border and 15 dip corners,
                            // so the loaded layout provides the look.
                            main.mostCurrent._dialog._backgroundcolor = Colors.Transparent;
                            main.mostCurrent._dialog._borderwidth = 0;
                            main.mostCurrent._dialog._bordercornersradius = Common.DipToCurrent(15);
                            _rs = new Common.ResumableSubWrapper();
                            _rs = main.mostCurrent._dialog._showcustom(_p, "", "", "");
                            // Resumes in state 13 with the dialog's response when it closes, for
                            // example CANCEL from _cmd_cancel_click.
                            Common.WaitFor("complete", main.processBA, this, _rs);
                            state = 13;
                            break;
                        }
                    case 9:
                        {
                            state = 12;
                            // A positive answer and any other answer both end the sub.
                            if (_result == Common.DialogResponse.POSITIVE) {
                                state = 11;
                            }
                            continue;
                        }
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 9;
                        _result = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Connects billing and queries "subs" purchases. The first purchase with the ads SKU goes to
     * _handleadspurchase; when no purchase matches, or the query fails, the VIP file is removed.
     * If the connection fails, the sub ends without changing anything.
     */
    public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
        BA.IterableList group6;
        int groupLen6;
        int index6;
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        BillingClientWrapper.PurchaseWrapper _p = null;
        main parent;

        public ResumableSub_RestorePurchases(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // ConnectIfNeeded's result is what WaitFor listens on. State 17 copies
                            // the connection result and continues at state 1.
                            Common.WaitFor("billing_connected", main.processBA, this,
                                    main.mostCurrent._bc.ConnectIfNeeded(main.processBA));
                            state = 17;
                            break;
                        }
                    case 1:
                        state = 16;
                        // A failed connection goes to state 16, which ends the sub without
                        // touching the VIP state.
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            // State 18 stores both the result and the purchase list, then
                            // continues at state 4.
                            Common.WaitFor("billing_purchasesquerycompleted", main.processBA, this,
                                    main.mostCurrent._bc.QueryPurchases(main.processBA, "subs"));
                            state = 18;
                            break;
                        }
                    case 4:
                        state = 15;
                        // A failed query goes to state 15 and clears the VIP state.
                        if (_result.getIsSuccess()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    // The loop runs through states 19 (test index), 9, 10 (SKU check), 13 and 20
                    // (increment).
                    case 7:
                        state = 14;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group6 = _purchases;
                        index6 = 0;
                        groupLen6 = group6.getSize();
                        state = 19;
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        {
                            state = 13;
                            // Exact SKU match against the value from _process_globals.
                            if (_p.getSku().equals(main._ads_sdk_id)) {
                                state = 12;
                            }
                            continue;
                        }
                    // After handing the match off, break returns from resume with no wait pending,
                    // so remaining purchases are not checked and the closing _setvipstate(false)
                    // is not reached in that run.
                    case 12:
                        state = 13;
                        main._handleadspurchase(_p);
                        break;
                    case 13:
                        state = 20;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    // Reached after the loop finds no match, or after a failed query.
                    case 15:
                        {
                            state = 16;
                            main._setvipstate(false);
                            continue;
                        }
                    case 16:
                        state = -1;
                        continue;
                    // States 17 and 18 run only on resume and copy the awaited billing results.
                    case 17:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 18:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        Common.LogImpl("", "Query completed: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    // Loop test: while the index is below the list size, wrap the next purchase
                    // and check it; an empty list goes straight to state 14.
                    case 19:
                        state = 14;
                        if (index6 < groupLen6) {
                            state = 9;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(),
                                    (Purchase) group6.Get(index6));
                        }
                        continue;
                    case 20:
                        state = 19;
                        index6++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Connects billing, queries "subs" purchases and, on success, consumes the purchases whose SKU
     * is the ads SKU. Any failure ends the sub silently.
     */
    public static class ResumableSub_ResetAds extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        List _purchases = null;
        main parent;

        public ResumableSub_ResetAds(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // State 9 copies the connection result and continues at state 1.
                            Common.WaitFor("billing_connected", main.processBA, this,
                                    main.mostCurrent._bc.ConnectIfNeeded(main.processBA));
                            state = 9;
                            break;
                        }
                    case 1:
                        state = 8;
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            Common.WaitFor("billing_purchasesquerycompleted", main.processBA, this,
                                    main.mostCurrent._bc.QueryPurchases(main.processBA, "subs"));
                            state = 10;
                            break;
                        }
                    case 4:
                        state = 7;
                        if (_result.getIsSuccess()) {
                            state = 6;
                        }
                        continue;
                    // The consumption sub is started but not waited on, so this sub ends while
                    // consumption continues.
                    case 6:
                        state = 7;
                        main._consumeadsproduct(_purchases);
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 10:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _purchases = (List) result[1];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Prepares the download target, picks a 16-character random file name, shows the downloading
     * and loading dialogs and waits for _downloadandsave. On success the file goes to the gallery;
     * on failure or any exception, the panel is reset and an error dialog is shown.
     */
    public static class ResumableSub_make_folder extends BA.ResumableSub {
        Phone _p = null;
        String _tenfileluu = "";
        boolean _success = false;
        main parent;
        String _suc;

        public ResumableSub_make_folder(main parent, String _suc) {
            this.parent = parent;
            this._suc = _suc;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                _p = new Phone();
                                continue;
                            case 1:
                                {
                                    state = 6;
                                    // From API 29 no folder is made; below it, the folder named by
                                    // _folder_app_name is made under the external root.
                                    if (Phone.getSdkVersion() >= 29) {
                                        state = 3;
                                        continue;
                                    }
                                    state = 5;
                                    continue;
                                }
                            case 3:
                                state = 6;
                                continue;
                            case 5:
                                {
                                    state = 6;
                                    // File.MakeDir on an existing folder is the same call; nothing
                                    // here checks beforehand.
                                    File.MakeDir(File.getDirRootExternal(), main._folder_app_name);
                                    continue;
                                }
                            // From here to state 20, catchState 22 is set, so an exception in the
                            // download steps jumps to the reset-and-error branch instead of
                            // escaping.
                            case 6:
                                state = 23;
                                catchState = 22;
                                state = 8;
                                continue;
                            case 8:
                                state = 9;
                                catchState = 22;
                                _tenfileluu = "";
                                continue;
                            case 9:
                                {
                                    state = 14;
                                    if (main.mostCurrent._spn_format.getSelectedItem().equals("Download Video")) {
                                        state = 11;
                                        continue;
                                    }
                                    state = 13;
                                    continue;
                                }
                            case 11:
                                state = 14;
                                // Both formats get a random 16-character name with nothing
                                // appended.
                                _tenfileluu = main._generaterandomstring(16) + "";
                                continue;
                            case 13:
                                state = 14;
                                _tenfileluu = main._generaterandomstring(16) + "";
                                continue;
                            case 14:
                                {
                                    state = 15;
                                    // Both dialogs open before the wait; the success branch hides
                                    // the loading one.
                                    main.mostCurrent._noticedialog.showDownloadingDialog();
                                    main.mostCurrent._noticedialog.showLoadingDialog();
                                    Common.WaitFor("complete", main.processBA, this,
                                            main._downloadandsave(main.mostCurrent._um_searchview_modify1._downloadurl,
                                            starter._downloaddir, _tenfileluu));
                                    state = 24;
                                    break;
                                }
                            case 15:
                                state = 20;
                                // State 24 stores the Boolean returned by
                                // ResumableSub_DownloadAndSave and continues here.
                                if (_success) {
                                    state = 17;
                                    continue;
                                }
                                state = 19;
                                continue;
                            case 17:
                                {
                                    state = 20;
                                    Common.LogImpl("", "Da tai thanh cong ", 0);
                                    main._processconvert(_tenfileluu);
                                    main.mostCurrent._noticedialog.hideLoading();
                                    continue;
                                }
                            case 19:
                                {
                                    state = 20;
                                    main._resetdownloadpanel();
                                    main.mostCurrent._noticedialog._dialog_baoloiunknow();
                                    continue;
                                }
                            case 20:
                                state = 23;
                                continue;
                            // Entered when an exception is caught while catchState is 22.
                            // catchState is cleared so a second exception is rethrown.
                            case 22:
                                {
                                    state = 23;
                                    catchState = 0;
                                    main._resetdownloadpanel();
                                    main.mostCurrent._noticedialog._dialog_baoloiunknow();
                                    continue;
                                }
                            case 23:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 24:
                                state = 15;
                                _success = (Boolean) result[0];
                                continue;
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception leaves resume; otherwise the loop restarts
                    // at the handler state after recording the exception.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Checks one purchase. Only a purchased item whose SKU starts with "android.test" goes on to
     * acknowledgement and VIP; a purchase in another state stops silently, and any other SKU logs
     * "Invalid purchase" and stops.
     */
    public static class ResumableSub_HandleAdsPurchase extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        main parent;
        BillingClientWrapper.PurchaseWrapper _p;

        public ResumableSub_HandleAdsPurchase(main parent, BillingClientWrapper.PurchaseWrapper _p) {
            this.parent = parent;
            this._p = _p;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        {
                            state = 6;
                            // 1 means purchased
                            if (_p.getPurchaseState() != 1) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 6;
                        break;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        // A SKU such as "android.test.purchased" passes this check and goes on.
                        if (!_p.getSku().startsWith("android.test")) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        Common.LogImpl("", "Invalid purchase", 0);
                        break;
                    case 10:
                        state = 13;
                        // Already acknowledged purchases skip straight to enabling VIP.
                        if (!_p.getIsAcknowledged()) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        {
                            state = 13;
                            // State 14 logs whether the acknowledgement succeeded, then continues
                            // at state 13.
                            Common.WaitFor("billing_acknowledgecompleted", main.processBA, this,
                                    main.mostCurrent._bc.AcknowledgePurchase(main.processBA,
                                    _p.getPurchaseToken(), ""));
                            state = 14;
                            break;
                        }
                    // VIP is enabled after an acknowledgement attempt, whether that attempt
                    // succeeded or not.
                    case 13:
                        {
                            state = -1;
                            Common.LogImpl("", "AdsRemoved", 0);
                            main._setvipstate(true);
                            continue;
                        }
                    case 14:
                        state = 13;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        Common.LogImpl("", "Acknowledged: " + BA.ObjectToString(_result.getIsSuccess()), 0);
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Downloads one URL with an httpjob and writes the body to the given directory and name. It
     * returns true only when both the request and the file write succeed. The job is released on
     * every path that reaches state 4.
     */
    public static class ResumableSub_DownloadAndSave extends BA.ResumableSub {
        httpjob _j = null;
        File.OutputStreamWrapper _out = null;
        main parent;
        String _url;
        String _dir;
        String _filename;

        public ResumableSub_DownloadAndSave(main parent, String _url, String _dir, String _filename) {
            this.parent = parent;
            this._url = _url;
            this._dir = _dir;
            this._filename = _filename;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        break;
                    case 0:
                        {
                            // The job name is empty and events go to this class;
                            // WaitFor("jobdone") on this job receives the result, and state 5
                            // stores the returned job.
                            state = 1;
                            _j = new httpjob();
                            _j._initialize(main.processBA, "", main.getObject());
                            _j._download(_url);
                            // Resumes in state 5 with the finished job.
                            Common.WaitFor("jobdone", main.processBA, this, _j);
                            state = 5;
                            break;
                        }
                    case 1:
                        state = 4;
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            // The output stream starts uninitialised, so the close check below
                            // skips it when OpenOutput itself threw.
                            _out = new File.OutputStreamWrapper();
                            try {
                                // false means the file is opened without appending.
                                _out = File.OpenOutput(_dir, _filename, false);
                                File.Copy2(_j._getinputstream().getObject(), _out.getObject());
                            } catch (Exception e) {
                                // A write failure turns the job's success flag off, so the caller
                                // reports failure.
                                main.processBA.setLastException(e);
                                _j._success = false;
                            }
                            // Closed whether the copy succeeded or failed.
                            if (_out.IsInitialized()) {
                                _out.Close();
                            }
                            continue;
                        }
                    case 4:
                        {
                            // Returning through ReturnFromResumableSub resumes whoever waited on
                            // "complete" with this Boolean.
                            state = -1;
                            _j._release();
                            Common.ReturnFromResumableSub(this, _j._success);
                            break;
                        }
                    case 5:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Consumes each purchase in the list whose SKU is the ads SKU, one at a time, and clears the
     * VIP state after each successful consumption. Other purchases are skipped.
     */
    public static class ResumableSub_ConsumeAdsProduct extends BA.ResumableSub {
        BA.IterableList group1;
        int groupLen1;
        int index1;
        BillingClientWrapper.PurchaseWrapper _p = null;
        BillingClientWrapper.BillingResultWrapper _result = null;
        main parent;
        List _purchases;

        public ResumableSub_ConsumeAdsProduct(main parent, List _purchases) {
            this.parent = parent;
            this._purchases = _purchases;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 12;
                        _p = new BillingClientWrapper.PurchaseWrapper();
                        group1 = _purchases;
                        index1 = 0;
                        groupLen1 = group1.getSize();
                        state = 13;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        {
                            state = 11;
                            // Non-matching purchases jump to state 11 and on to the next index.
                            if (_p.getSku().equals(main._ads_sdk_id)) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            // State 15 copies the consumption result and continues at state 7.
                            Common.WaitFor("billing_consumecompleted", main.processBA, this,
                                    main.mostCurrent._bc.Consume(main.processBA,
                                    _p.getPurchaseToken(), ""));
                            state = 15;
                            break;
                        }
                    case 7:
                        state = 10;
                        // A failed consumption leaves the VIP state unchanged.
                        if (_result.getIsSuccess()) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        {
                            state = 10;
                            Common.LogImpl("", "consumed", 0);
                            main._setvipstate(false);
                            continue;
                        }
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 14;
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 12;
                        if (index1 < groupLen1) {
                            state = 3;
                            _p = (BillingClientWrapper.PurchaseWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.PurchaseWrapper(),
                                    (Purchase) group1.Get(index1));
                        }
                        continue;
                    case 14:
                        state = 13;
                        index1++;
                        continue;
                    case 15:
                        state = 7;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * When the app was not started from an intent, waits 500 ms and reads the clipboard. Any URLs
     * found in its text are tried with _isvalidatorlink, and the first valid one goes into the
     * search view after a further 10 ms. Exceptions in these steps are caught and dropped.
     */
    public static class ResumableSub_CheckResumeValue extends BA.ResumableSub {
        int limit11;
        int step11;
        List _listurl = null;
        clsbc _cb = null;
        boolean _foundurl = false;
        int _i = 0;
        main parent;

        public ResumableSub_CheckResumeValue(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                break;
                            case 0:
                                state = 1;
                                Common.DoEvents();
                                continue;
                            case 1:
                                {
                                    state = 21;
                                    // When _startfrom is "intent", the sub ends at once.
                                    if (!main._startfrom.equals("intent")) {
                                        state = 3;
                                    }
                                    continue;
                                }
                            case 3:
                                state = 4;
                                continue;
                            case 4:
                                state = 20;
                                catchState = 19;
                                state = 6;
                                continue;
                            case 6:
                                state = 7;
                                catchState = 19;
                                _listurl = new List();
                                Common.DoEvents();
                                // Sleeps 500 ms before reading the clipboard; state 22 then reads
                                // it.
                                Common.Sleep(main.mostCurrent.activityBA, this, 500);
                                state = 22;
                                break;
                            case 7:
                                state = 14;
                                step11 = 1;
                                // For an empty URL list, limit is −1 and the loop body never runs.
                                limit11 = _listurl.getSize() - 1;
                                _i = 0;
                                state = 23;
                                continue;
                            case 9:
                                state = 10;
                                continue;
                            case 10:
                                {
                                    state = 13;
                                    // With three URLs where only the second is valid, index 0
                                    // fails, index 1 matches and the loop stops with _i at 1.
                                    if (mdlcolor._isvalidatorlink(main.mostCurrent.activityBA, BA.ObjectToString(_listurl.Get(_i)))) {
                                        state = 12;
                                    }
                                    continue;
                                }
                            // Jumps out of the loop without incrementing, so _i still points at
                            // the valid URL.
                            case 12:
                                state = 13;
                                _foundurl = true;
                                state = 14;
                                continue;
                            case 13:
                                state = 24;
                                continue;
                            case 14:
                                state = 17;
                                if (_foundurl) {
                                    state = 16;
                                }
                                continue;
                            case 16:
                                state = 17;
                                Common.Sleep(main.mostCurrent.activityBA, this, 10);
                                state = 25;
                                break;
                            case 17:
                                state = 20;
                                continue;
                            case 19:
                                state = 20;
                                catchState = 0;
                                continue;
                            case 20:
                                state = 21;
                                catchState = 0;
                                continue;
                            case 21:
                                state = -1;
                                continue;
                            // The clipboard is read through clsbc and its text split into URLs by
                            // _extracturls; the found flag is reset each run.
                            case 22:
                                {
                                    state = 7;
                                    _cb = new clsbc();
                                    _cb._initialize(main.processBA);
                                    _listurl = mdlcolor._extracturls(main.mostCurrent.activityBA, _cb._getclipboardtext());
                                    _foundurl = false;
                                    continue;
                                }
                            case 23:
                                state = 14;
                                // The usual counting test for a step of +1: continue while _i <=
                                // limit.
                                if (step11 > 0 && _i <= limit11 || step11 < 0 && _i >= limit11) {
                                    state = 9;
                                }
                                continue;
                            case 24:
                                state = 23;
                                _i = _i + step11;
                                continue;
                            // Sends the URL at the index where the loop stopped.
                            case 25:
                                {
                                    state = 17;
                                    main._sendurltexttomain(BA.ObjectToString(_listurl.Get(_i)));
                                    Common.LogImpl("", "set url", 0);
                                    continue;
                                }
                            default:
                                continue;
                        }
                        return;
                    }
                } catch (Exception e) {
                    // catchState 19 covers the clipboard steps, so an error there ends the sub
                    // quietly; with catchState 0 the exception escapes.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    main.processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Initialises the MobileAds SDK and waits for it to be ready. It then refreshes consent when
     * the status is UNKNOWN or REQUIRED and shows the form when it is REQUIRED and a form is
     * available. Finally it loads the AdMob ads if _useadmob is set by then.
     */
    public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
        AdViewWrapper.MobileAdsWrapper _m = null;
        boolean _success = false;
        main parent;

        public ResumableSub_CheckConsentAndAddAds(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        _m = new AdViewWrapper.MobileAdsWrapper();
                        // State 12 logs readiness and continues at state 1.
                        Common.WaitFor("mobileads_ready", main.processBA, this, _m.Initialize(main.processBA));
                        state = 12;
                        break;
                    case 1:
                        {
                            state = 4;
                            // Any status other than UNKNOWN or REQUIRED skips the refresh and goes
                            // to state 4.
                            if (!main.mostCurrent._adshelper1._getconsentstatus().equals("UNKNOWN")) {
                                if (!main.mostCurrent._adshelper1._getconsentstatus().equals("REQUIRED")) {
                                    continue;
                                }
                            }
                            state = 3;
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            Common.WaitFor("complete", main.processBA, this,
                                    main.mostCurrent._adshelper1._requestconsentinfoupdate(false));
                            state = 13;
                            break;
                        }
                    case 4:
                        {
                            state = 7;
                            // The status is read again after the refresh, so a refresh that
                            // changes it to REQUIRED still shows the form.
                            if (main.mostCurrent._adshelper1._getconsentstatus().equals("REQUIRED")) {
                                if (main.mostCurrent._adshelper1._isconsentformavailable()) {
                                    state = 6;
                                }
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            Common.WaitFor("complete", main.processBA, this,
                                    main.mostCurrent._adshelper1._showconsentform());
                            state = 14;
                            break;
                        }
                    case 7:
                        {
                            state = 8;
                            Common.LogImpl("", "Consent: " + main.mostCurrent._adshelper1._getconsentstatus(), 0);
                            continue;
                        }
                    case 8:
                        {
                            state = 11;
                            // Reads _useadmob at this point, so the value depends on whether the
                            // config response arrived before consent finished.
                            if (main._useadmob) {
                                state = 10;
                            }
                            continue;
                        }
                    case 10:
                        {
                            state = 11;
                            main._loadadmobads();
                            continue;
                        }
                    case 11:
                        state = -1;
                        continue;
                    case 12:
                        {
                            state = 1;
                            Common.LogImpl("", "After MobileAds_Ready", Colors.Magenta);
                            continue;
                        }
                    case 13:
                        state = 4;
                        _success = (Boolean) result[0];
                        continue;
                    case 14:
                        state = 7;
                        _success = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Connects billing, asks for the details of the ads SKU as a subscription and, when exactly
     * one result comes back, launches the purchase flow. Every failure path ends in a toast. A
     * successful launch ends quietly, and the purchase result arrives later through
     * _billing_purchasesupdated.
     */
    public static class ResumableSub_btnRemoveAds_Click extends BA.ResumableSub {
        BillingClientWrapper.BillingResultWrapper _result = null;
        Object _sf = null;
        List _skudetails = null;
        main parent;

        public ResumableSub_btnRemoveAds_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            Common.WaitFor("billing_connected", main.processBA, this,
                                    main.mostCurrent._bc.ConnectIfNeeded(main.processBA));
                            state = 15;
                            break;
                        }
                    case 1:
                        state = 14;
                        if (_result.getIsSuccess()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            // The query asks for just the ads SKU from _process_globals. State 16
                            // stores the result and the details list.
                            _sf = main.mostCurrent._bc.QuerySkuDetails(main.processBA, "subs",
                                    Common.ArrayToList(new Object[]{main._ads_sdk_id}));
                            Common.WaitFor("billing_skuquerycompleted", main.processBA, this, _sf);
                            state = 16;
                            break;
                        }
                    case 4:
                        state = 13;
                        // Zero or several details both count as failure.
                        if (_result.getIsSuccess() && _skudetails.getSize() == 1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 7;
                            // The flow is launched with the first and only details entry; its
                            // return value is checked next.
                            _result = main.mostCurrent._bc.LaunchBillingFlow(main.processBA,
                                    (BillingClientWrapper.SkuDetailsWrapper) AbsObjectWrapper.ConvertToWrapper(new BillingClientWrapper.SkuDetailsWrapper(),
                                    (SkuDetails) _skudetails.Get(0)));
                            continue;
                        }
                    case 7:
                        state = 12;
                        if (_result.getIsSuccess()) {
                            state = 9;
                        }
                        continue;
                    // break with no wait pending ends the sub, so the error toast is skipped on
                    // success.
                    case 9:
                        state = 12;
                        break;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    // Reached from every failure path: connection, query or launch.
                    case 14:
                        state = -1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Error starting billing process"), true);
                        continue;
                    case 15:
                        state = 1;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        continue;
                    case 16:
                        state = 4;
                        _result = (BillingClientWrapper.BillingResultWrapper) result[0];
                        _skudetails = (List) result[1];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Checks the search view text as a Coub link and reads the video's id from it. It asks the
     * Coub API for that video's JSON, then fills the download panel with the title, thumbnail, a
     * format spinner and the video and audio links on the two buttons' tags. An invalid link or a
     * failed request shows an error dialog.
     */
    public static class ResumableSub_btnDownloadLink_Click extends BA.ResumableSub {
        BA.IterableList group25;
        BA.IterableList group34;
        BA.IterableList group37;
        BA.IterableList group42;
        int groupLen25;
        int groupLen34;
        int groupLen37;
        int groupLen42;
        int index25;
        int index34;
        int index37;
        int index42;
        String _linkvao = "";
        Map _mapvideove = null;
        String _idcoud = "";
        httpjob _j = null;
        JSONParser _parser = null;
        Map _root = null;
        String _title = "";
        String _raw_video_id = "";
        Map _image_versions = null;
        String _templateimage = "";
        List _versions = null;
        String _colversions = "";
        Map _file_versions = null;
        Map _web = null;
        String _template = "";
        List _types = null;
        String _coltypes = "";
        Map _mobile = null;
        String _video = "";
        List _audio = null;
        String _colaudio = "";
        String _linkaudio = "";
        Amir_Glide _glide = null;
        main parent;

        public ResumableSub_btnDownloadLink_Click(main parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        {
                            // An invalid link goes to state 27, which shows the error dialog
                            // without a request.
                            state = 28;
                            if (mdlcolor._isvalidatorlink(main.mostCurrent.activityBA, main.mostCurrent._um_searchview_modify1._gettext())) {
                                state = 3;
                                continue;
                            }
                            state = 27;
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            // A progress dialog stays up until state 25 hides it.
                            Common.ProgressDialogShow(main.mostCurrent.activityBA,
                                    BA.ObjectToCharSequence("Getting information...."));
                            _linkvao = "";
                            _linkvao = main.mostCurrent._um_searchview_modify1._gettext();
                            _mapvideove = new Map();
                            _mapvideove.Initialize();
                            _linkvao = _linkvao.trim();
                            _idcoud = "";
                            _idcoud = Regex.Split("/", _linkvao)[4];
                            _j = new httpjob();
                            _j._initialize(main.processBA, "", main.getObject());
                            // The request goes to the Coub API's v2 coub endpoint for that id.
                            _j._download("https://coub.com/api/v2/coubs/" + _idcoud);
                            // Headers are set on the request after _download is called.
                            _j._getrequest().SetHeader("X-Auth-Token", "");
                            _j._getrequest().SetHeader("User-Agent", "CoubAndroid 1000808");
                            Common.WaitFor("jobdone", main.processBA, this, _j);
                            state = 29;
                            break;
                        }
                    case 4:
                        state = 25;
                        // A failed request goes to state 24 and the error dialog; both paths end
                        // in state 25.
                        if (_j._success) {
                            state = 6;
                            continue;
                        }
                        state = 24;
                        continue;
                    case 6:
                        state = 7;
                        _parser = new JSONParser();
                        _parser.Initialize(_j._getstring());
                        _root = new Map();
                        // The response must be a JSON object; parsing reads title, raw_video_id
                        // and the image_versions map.
                        _root = _parser.NextObject();
                        _title = BA.ObjectToString(_root.Get("title"));
                        _raw_video_id = BA.ObjectToString(_root.Get("raw_video_id"));
                        _image_versions = new Map();
                        _image_versions = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (Map.MyMap) _root.Get("image_versions"));
                        _templateimage = BA.ObjectToString(_image_versions.Get("template"));
                        _versions = new List();
                        _versions = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _image_versions.Get("versions"));
                        continue;
                    // Each loop over versions, types or audio only copies each element into a
                    // holder, so after the loop the holder keeps the last element, or its earlier
                    // value for an empty list.
                    case 7:
                        state = 10;
                        group25 = _versions;
                        index25 = 0;
                        groupLen25 = group25.getSize();
                        state = 30;
                        continue;
                    case 9:
                        state = 31;
                        continue;
                    case 10:
                        state = 11;
                        // The thumbnail URL is the image template with its "%{version}"
                        // placeholder replaced by an empty string.
                        _templateimage = _templateimage.replace("%{version}", "");
                        _file_versions = new Map();
                        _file_versions = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (Map.MyMap) _root.Get("file_versions"));
                        _web = new Map();
                        _web = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (Map.MyMap) _file_versions.Get("web"));
                        _template = BA.ObjectToString(_web.Get("template"));
                        // The video URL is the web template with its "%{type}" and "%{version}"
                        // placeholders removed.
                        _template = _template.replace("%{type}", "");
                        _template = _template.replace("%{version}", "");
                        _types = new List();
                        _types = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _web.Get("types"));
                        continue;
                    case 11:
                        state = 14;
                        group34 = _types;
                        index34 = 0;
                        groupLen34 = group34.getSize();
                        state = 32;
                        continue;
                    case 13:
                        state = 33;
                        continue;
                    case 14:
                        state = 15;
                        _versions = new List();
                        _versions = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _web.Get("versions"));
                        continue;
                    case 15:
                        state = 18;
                        group37 = _versions;
                        index37 = 0;
                        groupLen37 = group37.getSize();
                        state = 34;
                        continue;
                    case 17:
                        state = 35;
                        continue;
                    case 18:
                        state = 19;
                        _mobile = new Map();
                        _mobile = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (Map.MyMap) _file_versions.Get("mobile"));
                        _video = BA.ObjectToString(_mobile.Get("video"));
                        _audio = new List();
                        _audio = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _mobile.Get("audio"));
                        continue;
                    case 19:
                        state = 22;
                        group42 = _audio;
                        index42 = 0;
                        groupLen42 = group42.getSize();
                        state = 36;
                        continue;
                    case 21:
                        state = 37;
                        continue;
                    // The audio link is the last entry of file_versions.mobile.audio, or an empty
                    // string when that list is empty.
                    case 22:
                        {
                            state = 25;
                            // The MP3 link is the last entry of the mobile audio list.
                            _linkaudio = "";
                            _linkaudio = _colaudio;
                            Common.LogImpl("", _template, 0);
                            main.mostCurrent._pnlvideodownload.setVisible(true);
                            main.mostCurrent._lbltitlevideo.setText(BA.ObjectToCharSequence(_title));
                            main.mostCurrent._img_thumbnail.setTag(Common.Null);
                            _glide = new Amir_Glide();
                            _glide.Initializer(main.processBA).Default();
                            _glide.LoadWith().URL(_templateimage)
                                    .Apply(_glide.getRO().CenterCrop().DiskCacheStrategy("RESOURCE"))
                                    .Into(main.mostCurrent._img_thumbnail.getObject());
                            // The spinner always offers the same two options with video
                            // preselected. _cmd_save_click picks the tag by the selected text.
                            main.mostCurrent._spn_format.Clear();
                            main.mostCurrent._spn_format.AddAll(Common.ArrayToList(new String[]{"Download Video",
                                    "Download Mp3"}));
                            main.mostCurrent._spn_format.setSelectedIndex(0);
                            // The audio link goes on the cancel button's tag and the video
                            // template on the save button's tag; _cmd_save_click reads them back.
                            main.mostCurrent._cmd_cancelsave.setEnabled(true);
                            main.mostCurrent._cmd_cancelsave.setTag(_linkaudio);
                            main.mostCurrent._cmd_save.setEnabled(true);
                            main.mostCurrent._cmd_save.setTag(_template);
                            continue;
                        }
                    case 24:
                        {
                            state = 25;
                            Common.LogImpl("", "", 0);
                            main.mostCurrent._noticedialog._dialog_baoloi();
                            continue;
                        }
                    // Hides the progress dialog and releases the job on both the success and the
                    // failure path.
                    case 25:
                        {
                            state = 28;
                            Common.ProgressDialogHide();
                            _j._release();
                            break;
                        }
                    // Error branch for a link that fails validation.
                    case 27:
                        {
                            state = 28;
                            Common.LogImpl("", "", 0);
                            main.mostCurrent._noticedialog._dialog_baoloi();
                            continue;
                        }
                    // Final state, reached from states 25 and 27.
                    case 28:
                        state = -1;
                        continue;
                    case 29:
                        state = 4;
                        _j = (httpjob) result[0];
                        continue;
                    // The four loop-test states each wrap the next element while the index is
                    // below the list size and fall through to the code after the loop when it is
                    // not.
                    case 30:
                        state = 10;
                        if (index25 < groupLen25) {
                            state = 9;
                            _colversions = BA.ObjectToString(group25.Get(index25));
                        }
                        continue;
                    case 31:
                        state = 30;
                        index25++;
                        continue;
                    case 32:
                        state = 14;
                        if (index34 < groupLen34) {
                            state = 13;
                            _coltypes = BA.ObjectToString(group34.Get(index34));
                        }
                        continue;
                    case 33:
                        state = 32;
                        index34++;
                        continue;
                    case 34:
                        state = 18;
                        if (index37 < groupLen37) {
                            state = 17;
                            _colversions = BA.ObjectToString(group37.Get(index37));
                        }
                        continue;
                    case 35:
                        state = 34;
                        index37++;
                        continue;
                    case 36:
                        state = 22;
                        if (index42 < groupLen42) {
                            state = 21;
                            _colaudio = BA.ObjectToString(group42.Get(index42));
                        }
                        continue;
                    case 37:
                        state = 36;
                        index42++;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Sends activity_resume after onResume. The weak reference keeps a finished activity from
     * being held by the queued message.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        /**
         * The resume is dropped when another instance became current in the meantime.
         */
        @Override
        public void run() {
            main current = main.mostCurrent;
            if (current != null && current == activity.get()) {
                main.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (main) Resume **");
                if (current == main.mostCurrent) {
                    main.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Runs the activity_keypress event for one key, either posted (back key) or directly (other
     * keys).
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A false result on back finishes the activity and counts as handled; false on another key
         * is reported as not handled. A true or null result counts as handled.
         */
        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) main.processBA.raiseEvent2(main.this._activity, false, "activity_keypress", false, keyCode);
            // Null means the handler returned no Boolean, which counts as handled.
            if (result != null && !result) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    main.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Raises the item's "<name>_click" event with the item title as sender and always consumes the
     * click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        /**
         * raiseEventFromUI queues the event, so the handler runs after the menu callback returns.
         */
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            main.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the content layout has a width. It then fixes the layout's size to
     * the measured one and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!main.afterFirstLayout && main.mostCurrent != null) {
                // A width of 0 means the first layout pass has not happened yet, so the check is
                // posted again.
                if (main.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Freezing the measured size keeps loaded layouts from resizing the root
                    // later.
                    main.mostCurrent.layout.getLayoutParams().height = main.mostCurrent.layout.getHeight();
                    main.mostCurrent.layout.getLayoutParams().width = main.mostCurrent.layout.getWidth();
                    main.afterFirstLayout = true;
                    main.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
