/*
 * Runs the saved-files screen: it lists the downloaded .mp4 and .mp3 files in two grid recyclers,
 * lets the user open, share, rename or delete each file, and shows banner and interstitial ads
 * unless the app is ad-free. The Android lifecycle methods create one BA per process and wait for
 * the first layout pass. They then raise Globals, Activity_Create and Activity_Resume in that
 * order. The static underscore methods are the handlers those events reach, and they read all
 * screen state through the fields of mostCurrent. The consent, list reload, rename, delete and
 * rating flows are resumable state machines: each pauses on WaitFor and continues in resume with
 * the result of the event.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import ir.aghajari.retrofitglide.Amir_Glide;

import java.lang.ref.WeakReference;

/**
 * Bridges the Android Activity callbacks to the BA event system: each callback forwards to a hook,
 * raises a named event, or both, and static state keeps one live instance per process.
 */
public class act_saver extends Activity implements B4AActivity{
	/**
	 * The instance whose events are handled. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set; callbacks check it so that a replaced instance raises nothing.
	 */
	public static act_saver mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero width. onCreate resets it so that each new
	 * instance waits for its own first layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first Activity_Create of the process has run; it is passed to that event as
	 * FirstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and kept across instances; every static handler
	 * raises events and looks up subs through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this layout. It stays null until afterFirstLayout runs, which is
	 * how onResume tells a first start from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing, so that the next onCreate
     * can finish it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises Activity_Pause but leaves the process unpaused and keeps
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached result of the sub lookup. It stays null until the first key event, so the lookup runs
     * once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The BA and the device scale are set up once per process. A later instance reuses them
		// and instead finishes any older paused instance, so that only one stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valrelio.coub.video.download.without.watermark.remover", "valrelio.coub.video.download.without.watermark.remover.act_saver");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_saver).");
				p.finish();
			}
		}
        // Events are held as paused until afterFirstLayout marks the activity live.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the link to the previous instance's BA until this instance builds its own in
        // afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper; when the helper returns true, the first layout poll
        // is also posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its layout params to the
	 * measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Once the first layout has been handled, later posts of this runnable do nothing.
			if (afterFirstLayout)
				return;
			// No current instance, because it was paused before layout finished, so there is
			// nothing to set up.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so the check is retried in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params so that the root keeps exactly
			// that size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that a newer onCreate replaced during the wait must not build a BA or raise
        // events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "valrelio.coub.video.download.without.watermark.remover", "valrelio.coub.video.download.without.watermark.remover.act_saver");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first run and CREATE with the objects that shell needs,
        // then reinitializes the activity wrapper for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "valrelio.coub.video.download.without.watermark.remover.act_saver", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then Globals, which allocates the view wrappers,
        // then Activity_Create, which uses those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (act_saver) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Activity_Create may have made another instance current; in that case this one raises no
		// resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_saver) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On SDK 11 and later the options menu is rebuilt through reflection, so items added
        // during Activity_Create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem (B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a home-click handler exists.
            // Reflection keeps this code loadable where ActionBar is absent, and any failure is
            // only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		// When no items were added, no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged for the bar are shown as actions when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises the item's event name, lower-cased, plus _click; for example, event
			// Mnu_Sort raises mnu_sort_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its own event and consumes the selection; every other item goes to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored here; the menu is always reported as shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, and it carries the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Menu item listener that raises one fixed event on every click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Raised from the UI thread with the item title as sender; the click always counts as
			// handled.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class so that other modules can start this activity, the way
     * _lbl_removeads_click starts act_vipapp.
     */
    public static Class<?> getObject() {
		return act_saver.class;
	}
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
        // A hook that returns true consumes the key before any sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Without an Activity_KeyPress sub, keys fall through to the default handling, so Back
		// closes the activity as usual.
		if (onKeySubExist) {
			// On SDK 18 and later, Back is handled on a later handler pass and is reported as
			// consumed right away; the delayed run decides whether to finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises Activity_KeyPress. A null or true result consumes the key. A false result makes Back
	 * finish the activity and lets any other key fall through.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result comes from a sub that returns nothing, and it counts as consumed.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// Back is finished here by hand because the key has already been reported as
				// consumed.
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Follows the same pattern as onKeyDown: hook first, then Activity_KeyUp if it exists, where a
     * null or true result consumes the key.
     */
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
        super.onPause();
        // Before afterFirstLayout runs no events have been raised, so pausing raises none either.
        if (_activity == null)
            return;
		// An instance that a newer one has already replaced stays silent.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so that they do not outlive the paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (act_saver) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (act_saver) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the process stays live and this instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // The instance is remembered only when it is not finishing, so the next onCreate can close
        // this leftover.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted instead of raised inline. It then runs after onResume returns, and
        	// only if this instance is still current at that time.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises Activity_Resume on a later pass; the weak reference lets the activity be collected in
     * the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the event when the activity paused again or was replaced before the post ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_saver) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the process BA first; the hooks receive only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the Globals sub, which allocates fresh view and helper wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, 
			String[] permissions, int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			// One event is raised for each permission.
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
    }
	public static void initializeProcessGlobals() {
		try {
			// Calls initializeProcessGlobals on the package's main class through reflection; any
			// failure, such as a missing class, is rethrown as an unchecked exception.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The file name DocDanhSachFile uses to choose a tab; Process_Globals resets it to empty.
 */
public static String _currentfile = "";
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblexit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_removeads = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlheader = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_itemsdownload = null;
public anywheresoftware.b4a.objects.TabStripViewPager _tabstriplistfiles = null;
/**
 * File manager that lists the download folder and opens or shares files; it is initialized in
 * Activity_Create.
 */
public valrelio.coub.video.download.without.watermark.remover.clsfileman _filemanager = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_listfile_video = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_listfile_music = null;
public com.pendrush.ironsourceads.wrapper.IronSourceAdsWrapper.IronSourceAdsInter _ironsourceinterstitial = null;
/**
 * Filtered lists behind the two recyclers' item counts and bindings; DocDanhSachFile refills them
 * on every reload.
 */
public anywheresoftware.b4a.objects.collections.List _listfile_video = null;
public anywheresoftware.b4a.objects.collections.List _listfile_music = null;
public com.aghajari.rv.Amir_RecyclerView _recycler_video = null;
public com.aghajari.rv.Amir_RecyclerView _recycler_music = null;
public com.pendrush.ironsourceads.wrapper.IronSourceAdsWrapper _ironsourceads = null;
public valrelio.coub.video.download.without.watermark.remover.dialognotice _dialognotice = null;
/**
 * Handles consent status and decrypts the ad values; it is initialized only on the ad path.
 */
public valrelio.coub.video.download.without.watermark.remover.adshelper _adshelper = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview = null;
public b4a.example.dateutils _dateutils = null;
public valrelio.coub.video.download.without.watermark.remover.main _main = null;
public valrelio.coub.video.download.without.watermark.remover.act_privacy _act_privacy = null;
public valrelio.coub.video.download.without.watermark.remover.act_vipapp _act_vipapp = null;
public valrelio.coub.video.download.without.watermark.remover.act_config _act_config = null;
public valrelio.coub.video.download.without.watermark.remover.act_mylink _act_mylink = null;
public valrelio.coub.video.download.without.watermark.remover.mdlcolor _mdlcolor = null;
public valrelio.coub.video.download.without.watermark.remover.starter _starter = null;
public valrelio.coub.video.download.without.watermark.remover.httputils2service _httputils2service = null;
public valrelio.coub.video.download.without.watermark.remover.xuiviewsutils _xuiviewsutils = null;
/**
 * Loads the screen, starts the interstitial wrapper, and sizes the files panel below the header,
 * leaving a banner gap unless the app is ad-free.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("05636097",_currentfile,0);
mostCurrent._dialognotice._initialize(processBA);
mostCurrent._filemanager._initialize(processBA);
// Both the activity background and, after the layout loads, the header take the theme color.
mostCurrent._activity.setColor(mdlcolor._getthemecolor(mostCurrent.activityBA));
// The layout must load before pnlheader and pnl_itemsdownload are used, because this call fills
// them.
mostCurrent._activity.LoadLayout("xml_saver",mostCurrent.activityBA);
mostCurrent._ironsourceads.Initialize(mostCurrent.activityBA,main._idironscource_app);
mostCurrent._ironsourceinterstitial.InitializeInterstitial(mostCurrent.activityBA,"IronSourceAdsInterstitial1");
// With ads, the panel starts 50dip below the header to make room for the banner. For example,
// header top 0 and height 56dip give panel top 106dip and height 100%y minus 106dip.
if (mdlcolor._isadfree(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnl_itemsdownload.SetLayout((int) (0),(int) (mostCurrent._pnlheader.getTop()+mostCurrent._pnlheader.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._pnlheader.getTop()+mostCurrent._pnlheader.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(50))));
// The ads helper and the consent flow start only on this branch.
_initadshelper();
 }else {
// Ad-free: the panel starts right under the header and fills the rest of the screen.
mostCurrent._pnl_itemsdownload.SetLayout((int) (0),(int) (mostCurrent._pnlheader.getTop()+mostCurrent._pnlheader.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._pnlheader.getTop()+mostCurrent._pnlheader.getHeight())));
 };
mostCurrent._pnlheader.setColor(mdlcolor._getthemecolor(mostCurrent.activityBA));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The banner is removed and destroyed only when it was initialized; on the other paths it never
// was.
if (mostCurrent._ironsourceads.IsInitialized()) { 
mostCurrent._ironsourceads.RemoveView();
mostCurrent._ironsourceads.DestroyBanner();
 };
return "";
}
/**
 * Ad-free hides the banners. On the IronSource path a new banner is built on every resume, because
 * pause destroys the old one. The AdMob banner is added instead by InitAdBanners after consent.
 */
public static String  _activity_resume() throws Exception{
if (mdlcolor._isadfree(mostCurrent.activityBA)) { 
_hidebanners();
 }else if(main._useadmob==anywheresoftware.b4a.keywords.Common.False) { 
try {
mostCurrent._ironsourceads.InitializeBanner("IronSourceAds1",mostCurrent._ironsourceads.AD_BANNER);
// Full-width banner, 50dip high, directly under the header: the same gap Activity_Create left
// above the files panel.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ironsourceads.getObject()),(int) (0),(int) (mostCurrent._pnlheader.getTop()+mostCurrent._pnlheader.getHeight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._ironsourceads.LoadBanner();
 } 
       catch (Exception e8) {
			// A failure is stored as the last exception instead of stopping the resume.
			processBA.setLastException(e8);
 };
 };
return "";
}
/**
 * Puts a fresh grid recycler with its adapter into the given panel; it is called on each rebuild
 * of the tab pages.
 */
public static String  _initrecycler(com.aghajari.rv.Amir_RecyclerView _r,String _id,anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
com.aghajari.rv.Amir_RVAdapter _rva = null;
// An existing view is removed first so that repeated reloads do not stack a second recycler in the
// panel.
if (_r.IsInitialized()) { 
_r.RemoveView();};
// Two-column grid. The id also serves as the event prefix, so Recycler_video reaches the
// recycler_video_* handlers below.
_r.Initializer(mostCurrent.activityBA,_id).GridView((int) (2)).Build();
_r.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Fills the parent from its top-left corner at the parent's current size.
_parent.AddView((android.view.View)(_r.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_parent.getWidth(),(int) (_parent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
_rva = new com.aghajari.rv.Amir_RVAdapter();
_rva.Initialize(processBA,_id,(int) (0));
_r.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(_rva.getObject()));
return "";
}
/**
 * Starts the consent state machine; it returns at the first WaitFor, and the flow continues later.
 */
public static void  _checkconsentandaddads() throws Exception{
ResumableSub_CheckConsentAndAddAds rsub = new ResumableSub_CheckConsentAndAddAds(null);
rsub.resume(processBA, null);
}
/**
 * State machine: wait for the mobile ads SDK, update consent and show the form if needed, then add
 * the AdMob banners.
 */
public static class ResumableSub_CheckConsentAndAddAds extends BA.ResumableSub {
public ResumableSub_CheckConsentAndAddAds(valrelio.coub.video.download.without.watermark.remover.act_saver parent) {
this.parent = parent;
}
valrelio.coub.video.download.without.watermark.remover.act_saver parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each case runs one step and sets the next state. A return leaves the loop so that WaitFor can
// call resume again with the result of the event.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_m = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// Waits for mobileads_ready before any consent check; the flow resumes in state 12.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 12;
return;

case 12:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("06881283","After MobileAds_Ready",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
break;

case 1:
// Consent info is requested when its status is unknown or required.
this.state = 4;
if (mostCurrent._adshelper._getconsentstatus().equals("UNKNOWN") || mostCurrent._adshelper._getconsentstatus().equals("REQUIRED")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Asks the helper to refresh the consent info; state 13 reads the success flag its complete event
// carries.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._adshelper._requestconsentinfoupdate(anywheresoftware.b4a.keywords.Common.False));
this.state = 13;
return;

case 13:
this.state = 4;
_success = (Boolean) result[0];
break;

case 4:
this.state = 7;
// The form is shown only when consent is still required after the update and a form is available.
if (mostCurrent._adshelper._getconsentstatus().equals("REQUIRED") && mostCurrent._adshelper._isconsentformavailable()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._adshelper._showconsentform());
this.state = 14;
return;

case 14:
this.state = 7;
_success = (Boolean) result[0];
break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("06881290","Consent: "+mostCurrent._adshelper._getconsentstatus(),0);
break;

case 8:
this.state = 11;
// AdMob banners are added only after consent handling finishes, and only on the AdMob path.
if (main._useadmob) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_initadbanners();
break;

case 11:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Initializes the ads helper, then starts the consent flow, which needs that helper.
 */
public static String  _initadshelper() throws Exception{
mostCurrent._adshelper._initialize(processBA);
_checkconsentandaddads();
return "";
}
/**
 * Empty body; WaitFor in CheckConsentAndAddAds waits on this event name.
 */
public static void  _mobileads_ready() throws Exception{
}
/**
 * Empty body; the WaitFor calls on complete in this module wait on this event name.
 */
public static void  _complete(boolean _success) throws Exception{
}
// Builds an item card: thumbnail, title, date, rename/share/delete icons and a transparent overlay for clicks.
public static String  _createitemtemplate(anywheresoftware.b4a.objects.PanelWrapper _item) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _holder = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _date = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrename = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _g = null;
anywheresoftware.b4a.objects.PanelWrapper _itemaction = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshare = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldelete = null;
// The holder's child order is a contract. BindFileItem reads children by index: 0 image, 1 title,
// 2 date, 3 rename, 4 share, 5 delete, 6 ItemAction. New views must go after these.
_item.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (124)));
_holder = new anywheresoftware.b4a.objects.PanelWrapper();
_holder.Initialize(mostCurrent.activityBA,"SectionHolder");
// Card inset 12dip on each side and 6dip from the top. For a 180dip-wide item the holder is 156dip
// wide and 112dip high inside the 124dip item.
_item.AddView((android.view.View)(_holder.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (_item.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112)));
_g = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Both gradient stops use the same color, so the card is a flat fill with 4dip corners.
_g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (43),(int) (51)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (40),(int) (43),(int) (51))});
_g.setCornerRadius(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_holder.setBackground((android.graphics.drawable.Drawable)(_g.getObject()));
_holder.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"Image");
_img.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.FILL_HORIZONTAL));
// 96dip square thumbnail at 8,8 inside the card.
_holder.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (96)));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_date = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"Title");
_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_title.setTextSize((float) (14));
// Title left is 8 + 96 + 8 = 112dip. Its width is the holder width minus 120dip, which leaves an
// 8dip right margin.
_holder.AddView((android.view.View)(_title.getObject()),(int) (_img.getLeft()+_img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_holder.getWidth()-(_img.getLeft()+_img.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_date.Initialize(mostCurrent.activityBA,"Description");
_date.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_date.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_date.setTextSize((float) (12));
_date.setEllipsize("END");
// Date sits directly under the title, with the same left edge and width.
_holder.AddView((android.view.View)(_date.getObject()),_title.getLeft(),(int) (_title.getTop()+_title.getHeight()),_title.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblrename = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshare = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldelete = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrename.Initialize(mostCurrent.activityBA,"lblrename");
_lblrename.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblrename.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblrename.setTextSize((float) (25));
_lblrename.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblrename.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe150))));
_lblrename.setEllipsize("END");
_lblrename.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Icons take 40dip slots counted from the right edge: rename at width−120dip, share at
// width−80dip, delete at width−40dip. Rename and share sit 80dip above the bottom, delete 40dip
// above it.
_holder.AddView((android.view.View)(_lblrename.getObject()),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)*3)),(int) (_holder.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)*2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lblshare.Initialize(mostCurrent.activityBA,"lblshare");
_lblshare.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lblshare.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblshare.setTextSize((float) (25));
_lblshare.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblshare.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe80d))));
_lblshare.setEllipsize("END");
_holder.AddView((android.view.View)(_lblshare.getObject()),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)*2)),(int) (_holder.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)*2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lbldelete.Initialize(mostCurrent.activityBA,"lbldelete");
_lbldelete.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbldelete.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbldelete.setTextSize((float) (25));
_lbldelete.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lbldelete.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe92b))));
_lbldelete.setEllipsize("END");
_holder.AddView((android.view.View)(_lbldelete.getObject()),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_holder.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_itemaction = new anywheresoftware.b4a.objects.PanelWrapper();
_itemaction.Initialize(mostCurrent.activityBA,"ItemAction");
_itemaction.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Added last, so it lies on top of the card and receives taps there. Its ItemAction_Click opens
// the file.
_holder.AddView((android.view.View)(_itemaction.getObject()),(int) (0),(int) (0),_holder.getWidth(),_holder.getHeight());
return "";
}
/**
 * Returns a wrapper so that callers can WaitFor complete and receive the full file listing.
 */
public static Common.ResumableSubWrapper  _docdanhsachfile(boolean _taolaiviewkhong,boolean _chuyentab) throws Exception{
ResumableSub_DocDanhSachFile rsub = new ResumableSub_DocDanhSachFile(null,_taolaiviewkhong,_chuyentab);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Reloads the video and music lists; can rebuild the tab pages and switch to the tab of the current file.
public static class ResumableSub_DocDanhSachFile extends BA.ResumableSub {
/**
 * _taolaiviewkhong rebuilds the tab pages and recyclers; _chuyentab, checked only during that
 * rebuild, also scrolls to the tab for _currentfile.
 */
public ResumableSub_DocDanhSachFile(valrelio.coub.video.download.without.watermark.remover.act_saver parent,boolean _taolaiviewkhong,boolean _chuyentab) {
this.parent = parent;
this._taolaiviewkhong = _taolaiviewkhong;
this._chuyentab = _chuyentab;
}
valrelio.coub.video.download.without.watermark.remover.act_saver parent;
boolean _taolaiviewkhong;
boolean _chuyentab;
anywheresoftware.b4a.objects.collections.List _listfile = null;
valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate _filename = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int groupLen8;
int index8;
BA.IterableList group8;
int groupLen24;
int index24;
BA.IterableList group24;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("05570561","doc",0);
// Initialize followed by Clear leaves both lists empty whether or not they existed before.
mostCurrent._listfile_video.Initialize();
mostCurrent._listfile_music.Initialize();
mostCurrent._listfile_video.Clear();
mostCurrent._listfile_music.Clear();
// Waits for the file manager's complete event, which delivers the listing of the download folder
// in state 50.
Common.WaitFor("complete", processBA, this, mostCurrent._filemanager._listfiles(starter._downloaddir,anywheresoftware.b4a.keywords.Common.False));
this.state = 50;
return;

case 50:
this.state = 1;
_listfile = (anywheresoftware.b4a.objects.collections.List) result[0];
break;

case 1:
this.state = 22;
// An uninitialized result becomes an empty list in state 21, so the size check below then shows
// the empty layout.
if (_listfile.IsInitialized()) { 
this.state = 3;
}else {
this.state = 21;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 19;
// The loop runs through states 51 (test), 6 to 18 (body) and 52 (increment).
group8 = _listfile;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 51;
break;

case 51:
this.state = 19;
if (index8 < groupLen8) {
this.state = 6;
_filename = (valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(group8.Get(index8));}
break;

case 52:
this.state = 51;
index8++;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 12;
// The match ignores case, so CLIP.MP4 joins the video list. A name with another extension joins
// neither list but still counts in _listfile.
if (_filename.fm.toLowerCase().endsWith(".mp4")) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
mostCurrent._listfile_video.Add((Object)(_filename));
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (_filename.fm.toLowerCase().endsWith(".mp3")) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
mostCurrent._listfile_music.Add((Object)(_filename));
break;

case 18:
this.state = 52;
break;

case 19:
this.state = 22;
break;

case 21:
this.state = 22;
_listfile.Initialize();
break;

case 22:
this.state = 49;
if (_taolaiviewkhong) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 48;
// The size counts every listed file, so a folder holding only other types still loads the tab
// pages, with two empty lists.
if (_listfile.getSize()==0) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 48;
mostCurrent._pnl_itemsdownload.RemoveAllViews();
// Nothing to list: the panel is cleared and loads the empty-state layout instead of the tabs.
mostCurrent._pnl_itemsdownload.LoadLayout("nothing_empty",mostCurrent.activityBA);
break;

case 29:
this.state = 30;
mostCurrent._pnl_itemsdownload.RemoveAllViews();
// Order matters: the tab strip comes from this layout, then the two pages are added, and only
// after that are the recyclers placed in their panels.
mostCurrent._pnl_itemsdownload.LoadLayout("myfiles_xml",mostCurrent.activityBA);
mostCurrent._tabstriplistfiles.LoadLayout("page_listfile_video",BA.ObjectToCharSequence("VIDEO"));
mostCurrent._tabstriplistfiles.LoadLayout("page_listfile_music",BA.ObjectToCharSequence("AUDIO"));
break;

case 30:
this.state = 33;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// Styles every label of the tab strip: each tab title half the screen wide, with the asset font,
// in white at size 16.
group24 = mdlcolor._getalllabels(mostCurrent.activityBA,mostCurrent._tabstriplistfiles);
index24 = 0;
groupLen24 = group24.getSize();
this.state = 53;
break;

case 53:
this.state = 33;
if (index24 < groupLen24) {
this.state = 32;
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(group24.Get(index24)));}
break;

case 54:
this.state = 53;
index24++;
break;

case 32:
this.state = 54;
_lbl.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("Nexa-Bold.ttf"));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize((float) (16));
break;

case 33:
this.state = 34;
// Recyclers are rebuilt after the pages load, so they bind to the freshly filled lists.
_initrecycler(mostCurrent._recycler_video,"Recycler_video",mostCurrent._pnl_listfile_video);
_initrecycler(mostCurrent._recycler_music,"Recycler_music",mostCurrent._pnl_listfile_music);
break;

case 34:
this.state = 47;
if (_chuyentab) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
break;

case 37:
this.state = 46;
if (_currentfile.toLowerCase().endsWith(".mp4")) { 
this.state = 39;
}else if (_currentfile.toLowerCase().endsWith(".gif")) { 
this.state = 41;
}else if (_currentfile.toLowerCase().endsWith(".mp3")) { 
this.state = 43;
}else {
this.state = 45;
}
break;

case 39:
this.state = 46;
mostCurrent._tabstriplistfiles.ScrollTo((int) (0),anywheresoftware.b4a.keywords.Common.True);
break;

case 41:
this.state = 46;
mostCurrent._tabstriplistfiles.ScrollTo((int) (1),anywheresoftware.b4a.keywords.Common.True);
break;

case 43:
this.state = 46;
mostCurrent._tabstriplistfiles.ScrollTo((int) (3),anywheresoftware.b4a.keywords.Common.True);
break;

case 45:
this.state = 46;
mostCurrent._tabstriplistfiles.ScrollTo((int) (2),anywheresoftware.b4a.keywords.Common.True);
break;

case 46:
this.state = 47;
break;

case 47:
this.state = 48;
anywheresoftware.b4a.keywords.Common.LogImpl("05570615","Nap danh muc video. hinh anh, gif o day nhe. Duoi dang tabstrip",0);
break;

case 48:
this.state = 49;
break;

case 49:
this.state = -1;
// Hands the full listing, not the filtered lists, to whoever waits on complete.
Common.ReturnFromResumableSub(this, _listfile);
return;

default:
break;
            }
        }
    }
}
/**
 * Measures the height the label's current text needs at its current width; BindFileItem uses it to
 * size title and date.
 */
public static float  _gettextheight(anywheresoftware.b4a.objects.LabelWrapper _obj) throws Exception{
com.aghajari.rv.Amir_RVUtils _ru = null;
_ru = new com.aghajari.rv.Amir_RVUtils();
return (float) (_ru.GetTextHeight((android.widget.TextView)(_obj.getObject()),BA.ObjectToCharSequence(_obj.getText())));
}
/**
 * Allocates new wrappers for this instance. afterFirstLayout calls it before Activity_Create,
 * which relies on these objects.
 */
public static String  _globals() throws Exception{
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._lblexit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl_removeads = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_itemsdownload = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._tabstriplistfiles = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._filemanager = new valrelio.coub.video.download.without.watermark.remover.clsfileman();
mostCurrent._pnl_listfile_video = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_listfile_music = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ironsourceinterstitial = new com.pendrush.ironsourceads.wrapper.IronSourceAdsWrapper.IronSourceAdsInter();
mostCurrent._listfile_video = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._listfile_music = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._recycler_video = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._recycler_music = new com.aghajari.rv.Amir_RecyclerView();
mostCurrent._ironsourceads = new com.pendrush.ironsourceads.wrapper.IronSourceAdsWrapper();
mostCurrent._dialognotice = new valrelio.coub.video.download.without.watermark.remover.dialognotice();
mostCurrent._adshelper = new valrelio.coub.video.download.without.watermark.remover.adshelper();
mostCurrent._adview = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * Hides the banner of whichever ad path is active. Failures are only recorded, so hiding an
 * uninitialized AdMob view does not stop the caller.
 */
public static String  _hidebanners() throws Exception{
if (main._useadmob==anywheresoftware.b4a.keywords.Common.False) { 
try {
if (mostCurrent._ironsourceads.IsInitialized()) { 
mostCurrent._ironsourceads.setVisible(anywheresoftware.b4a.keywords.Common.False);};
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
 }else {
try {
mostCurrent._adview.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
 };
 };
return "";
}
/**
 * Tap on a card: opens the file tagged on the overlay, then tries to show an interstitial.
 */
public static String  _itemaction_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _senderfilter = null;
valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate _fn = null;
_senderfilter = new anywheresoftware.b4a.objects.PanelWrapper();
_senderfilter = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_fn = new valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate();
_fn.Initialize();
// The tag holds the file record BindFileItem set, and it replaces the record created above.
_fn = (valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(_senderfilter.getTag());
// True selects opening; _lblshare_click passes False to the same call.
mostCurrent._filemanager._openorsharefile(anywheresoftware.b4a.keywords.Common.True,_fn.fm,mostCurrent._filemanager._getmimetype(_fn.fm));
_showinterstitial();
return "";
}
/**
 * Starts the ad-removal screen.
 */
public static String  _lbl_removeads_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,act_vipapp.getObject());
return "";
}
/**
 * Starts the delete flow for the tapped icon.
 */
public static void  _lbldelete_click() throws Exception{
ResumableSub_lbldelete_click rsub = new ResumableSub_lbldelete_click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_lbldelete_click extends BA.ResumableSub {
public ResumableSub_lbldelete_click(valrelio.coub.video.download.without.watermark.remover.act_saver parent) {
this.parent = parent;
}
valrelio.coub.video.download.without.watermark.remover.act_saver parent;
anywheresoftware.b4a.objects.LabelWrapper _lblrename = null;
String _filename = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_lblrename = new anywheresoftware.b4a.objects.LabelWrapper();
// Sender is the tapped delete icon, and its tag carries the file record.
_lblrename = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_filename = ((valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(_lblrename.getTag())).fm;
// Only opens the delete dialog with the file name; no file is removed here.
mostCurrent._dialognotice._dialog_xoafile(_filename);
return;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = -1;
break;

case 5:
this.state = 1;
_result = (Integer) result[0];
break;

default:
break;
            }
        }
    }
}
/**
 * Empty body; xinrating waits on this event name for the message box answer.
 */
public static void  _msgbox_result(int _mvalue) throws Exception{
}
/**
 * Closes the screen.
 */
public static String  _lblexit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Opens the rename dialog with the name of the tapped file, taken from the icon's tag.
 */
public static String  _lblrename_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate _fn = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_fn = (valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(_lbl.getTag());
mostCurrent._dialognotice._dialog_rename(_fn.fm);
return "";
}
/**
 * Shares the tagged file with its mime type, then tries to show an interstitial.
 */
public static String  _lblshare_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.LogImpl("06356994",BA.ObjectToString(_btn.getTag()),0);
mostCurrent._filemanager._openorsharefile(anywheresoftware.b4a.keywords.Common.False,((valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(_btn.getTag())).fm,mostCurrent._filemanager._getmimetype(((valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(_btn.getTag())).fm));
_showinterstitial();
return "";
}
/**
 * Decrypts the ad values, places a centered 320×50dip banner under the header, and loads the AdMob
 * interstitial.
 */
public static String  _initadbanners() throws Exception{
String _banner = "";
String _inters = "";
String _native = "";
anywheresoftware.b4a.keywords.Common.LogImpl("06946833","Update to change",0);
// Each value is stored encoded and decrypted by the helper with the same key.
_banner = mostCurrent._adshelper._decrypt("iLdJqKmKVRTYmv4JY3whfSaNMgV8kban91cgsB+vL+2c7/iWzfkdF9Jn5b067jAfNrLPzJZRSErY85vtsBlB00Lsim7EA9Tt","0821");
_inters = mostCurrent._adshelper._decrypt("N1OSKmOsE2q7KAtmMgfyi2YdJf0jVLH7Jvint4+DnvFjOHFTNgUf7bk4PIjNbD/91jjzefoSpAsUq2j5ri0I3P5z9Yjf/KGO","0821");
_native = mostCurrent._adshelper._decrypt("xnYsVmzRaKGMdipvzNs5UZRWnNlLYAyyPFYnYIZaJW3xkLBlb/J/BY24TYIP6AX/eQWn83WHDrwZIGDVgfFCj8sS070CDa5v","0821");
mostCurrent._adview.Initialize2(mostCurrent.activityBA,"BannerAdFixedSize",_banner,mostCurrent._adview.SIZE_BANNER);
// The banner is centered: left = (100%x − 320dip) / 2. On a 400dip-wide screen, for example, it
// starts at 40dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adview.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)))/(double)2),(int) (mostCurrent._pnlheader.getTop()+mostCurrent._pnlheader.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._adview.LoadAd();
// The interstitial raises its events with the prefix iad.
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"iad",_inters);
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Loads a center-cropped thumbnail: video frames come from the file in the download folder, and an
 * .mp3 gets the bundled asset image.
 */
public static String  _loadimage(ImageViewWrapper _img,String _urlimage) throws Exception{
Amir_Glide _rg = null;
// The extension test ignores case, so only an .mp3 name takes the asset image.
if (_urlimage.toLowerCase().endsWith(".mp3")==anywheresoftware.b4a.keywords.Common.False) { 
_rg = new Amir_Glide();
_rg.Initializer(processBA).Default();
_rg.LoadWith().File(starter._downloaddir,_urlimage).Apply(_rg.getRO().CenterCrop().DiskCacheStrategy("RESOURCE")).Into((android.widget.ImageView)(_img.getObject()));
 }else {
_rg = new Amir_Glide();
_rg.Initializer(processBA).Default();
_rg.LoadWith().Bitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"mp3-file.png").getObject()).Apply(_rg.getRO().CenterCrop().DiskCacheStrategy("RESOURCE")).Into((android.widget.ImageView)(_img.getObject()));
 };
return "";
}
/**
 * Reloads the lists with the pages rebuilt and the tab switched to the current file.
 */
public static void  _openfromen() throws Exception{
ResumableSub_openfromen rsub = new ResumableSub_openfromen(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_openfromen extends BA.ResumableSub {
public ResumableSub_openfromen(valrelio.coub.video.download.without.watermark.remover.act_saver parent) {
this.parent = parent;
}
valrelio.coub.video.download.without.watermark.remover.act_saver parent;
anywheresoftware.b4a.objects.collections.List _listfileve = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
// Both flags are true: rebuild the pages and jump to the tab of _currentfile.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _docdanhsachfile(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True));
this.state = 1;
return;

case 1:
this.state = -1;
_listfileve = (anywheresoftware.b4a.objects.collections.List) result[0];
break;

default:
break;
            }
        }
    }
}
/**
 * Runs once per process and resets the current file name.
 */
public static String  _process_globals() throws Exception{
_currentfile = "";
return "";
}
/**
 * Creates the same item card as the active recyclers.
 */
public static String  _recycler_gif_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _h,int _typhe) throws Exception{
_createitemtemplate(_h);
return "";
}
public static String  _recycler_image_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _h,int _typhe) throws Exception{
_createitemtemplate(_h);
return "";
}
/**
 * Item count for the music grid; it equals the filtered .mp3 list size.
 */
public static int  _recycler_music_getitemcount() throws Exception{
return mostCurrent._listfile_music.getSize();
}
/**
 * Binds the music row at _position using the recycler's layout type.
 */
public static String  _recycler_music_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate _fileinfo = null;
int _type = 0;
_fileinfo = (valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(mostCurrent._listfile_music.Get(_position));
_type = mostCurrent._recycler_music.getLayoutType();
// Mode 2 keeps all three icons visible.
_bindfileitem(_holder,_fileinfo,_position,_type,(int) (2));
return "";
}
public static String  _recycler_music_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _h,int _typhe) throws Exception{
_createitemtemplate(_h);
return "";
}
/**
 * Item count for the video grid; it equals the filtered .mp4 list size.
 */
public static int  _recycler_video_getitemcount() throws Exception{
return mostCurrent._listfile_video.getSize();
}
/**
 * Binds the video row at _position using the recycler's layout type.
 */
public static String  _recycler_video_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate _fileinfo = null;
int _type = 0;
_fileinfo = (valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate)(mostCurrent._listfile_video.Get(_position));
_type = mostCurrent._recycler_video.getLayoutType();
_bindfileitem(_holder,_fileinfo,_position,_type,(int) (2));
return "";
}
public static String  _recycler_video_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _h,int _typhe) throws Exception{
_createitemtemplate(_h);
return "";
}
/**
 * Fills a card built by _createitemtemplate with one file and lays it out by type: 1 is a list
 * row, 2 and 3 are grid tiles, 4 is a full-height page.
 */
public static String  _bindfileitem(anywheresoftware.b4a.objects.PanelWrapper _item,valrelio.coub.video.download.without.watermark.remover.clsfileman._filenamedate _fileinfo,int _position,int _type,int _mode) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _holder = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _date = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrename = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshare = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldelete = null;
anywheresoftware.b4a.objects.PanelWrapper _itemaction = null;
_holder = new anywheresoftware.b4a.objects.PanelWrapper();
// The holder is the item's first child, and the views below are fetched by the index order
// _createitemtemplate set up.
_holder = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_item.GetView((int) (0)).getObject()));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_holder.GetView((int) (0)).getObject()));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_holder.GetView((int) (1)).getObject()));
_date = new anywheresoftware.b4a.objects.LabelWrapper();
_date = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_holder.GetView((int) (2)).getObject()));
_lblrename = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrename = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_holder.GetView((int) (3)).getObject()));
_lblshare = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshare = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_holder.GetView((int) (4)).getObject()));
_lbldelete = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldelete = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (TextView)(_holder.GetView((int) (5)).getObject()));
_itemaction = new anywheresoftware.b4a.objects.PanelWrapper();
_itemaction = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_holder.GetView((int) (6)).getObject()));
_title.setText(BA.ObjectToCharSequence(_fileinfo.fm));
// Date line is the time and the date of the file timestamp joined by " - ".
_date.setText(BA.ObjectToCharSequence(DateTime.Time(_fileinfo.ts)+" - "+DateTime.Date(_fileinfo.ts)));
// Type 1 keeps the template layout but sizes title and date to their text, and the card grows when
// the date ends below 112dip.
if (_type==1) { 
_title.setHeight((int) (_gettextheight(_title)));
_date.setHeight((int) (_gettextheight(_date)));
_date.setTop((int) (_title.getTop()+_title.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (_date.getTop()+_date.getHeight()>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (112))) { 
_holder.setHeight((int) (_date.getTop()+_date.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
 };
 }else if(_type==2 || _type==3) { 
// Square image as wide as the card minus 16dip. For a 180dip card the image is 164dip at 8,8, and
// the title starts at 8 + 164 + 4 = 176dip.
_img.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
_title.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (_img.getTop()+_img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_title.setHeight((int) (_gettextheight(_title)));
// Date height is 76dip plus the image width minus the title's top and height: 76 + 164 − 176 −
// title height in the example above.
_date.SetLayout(_title.getLeft(),(int) (_title.getTop()+_title.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_title.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76))+_img.getWidth()-_title.getTop()-_title.getHeight()));
if (_type==3) { 
// Type 3 fits the date to its text before the holder height is taken; type 2 fits it after.
_date.setHeight((int) (_gettextheight(_date)));
 };
_holder.setHeight((int) (_date.getTop()+_date.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_date.setHeight((int) (_gettextheight(_date)));
// The three 40dip icon slots sit in a row under the date, counted from the right edge.
_lblrename.SetLayout((int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)*3)),(int) (_date.getTop()+_date.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblshare.SetLayout((int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)*2)),(int) (_date.getTop()+_date.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbldelete.SetLayout((int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_date.getTop()+_date.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The card ends at the bottom of the icon row.
_holder.setHeight((int) (_lbldelete.getTop()+_lbldelete.getHeight()));
 }else if(_type==4) { 
// Full page: the card is inset 12dip and its height becomes the screen height minus 56dip and
// 24dip.
_holder.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (_item.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),(int) (_item.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
_img.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
_title.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),(int) (_img.getTop()+_img.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_holder.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_title.setHeight((int) (_gettextheight(_title)));
_date.SetLayout(_title.getLeft(),(int) (_title.getTop()+_title.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_title.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (76))+_img.getWidth()-_title.getTop()-_title.getHeight()));
_date.setHeight((int) (_gettextheight(_date)));
_holder.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 };
// Mode 2 shows every icon, mode 3 hides share, and any other mode hides share and delete; the
// image loads in every mode.
if (_mode==2) { 
_loadimage(_img,_fileinfo.fm);
 }else if(_mode==3) { 
_lblshare.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadimage(_img,_fileinfo.fm);
 }else {
_lblshare.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbldelete.setVisible(anywheresoftware.b4a.keywords.Common.False);
_loadimage(_img,_fileinfo.fm);
 };
// Every tappable view carries the same file record, so each click handler reads the file from its
// sender's tag.
_lbldelete.setTag((Object)(_fileinfo));
_lblshare.setTag((Object)(_fileinfo));
_lblrename.setTag((Object)(_fileinfo));
_itemaction.setTag((Object)(_fileinfo));
// The tap overlay stops at the date's top, so it does not cover the views below.
_itemaction.setHeight(_date.getTop());
// The item is 6dip taller than the card's bottom edge, matching the template's top inset.
_item.setHeight((int) (_holder.getTop()+_holder.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
return "";
}
/**
 * Starts the rename flow from the old name to the new one, both inside the download folder.
 */
public static void  _renamefilefix_here(String _tenfilecu,String _tenfilemoi) throws Exception{
ResumableSub_RenameFileFix_HERE rsub = new ResumableSub_RenameFileFix_HERE(null,_tenfilecu,_tenfilemoi);
rsub.resume(processBA, null);
}
public static class ResumableSub_RenameFileFix_HERE extends BA.ResumableSub {
public ResumableSub_RenameFileFix_HERE(valrelio.coub.video.download.without.watermark.remover.act_saver parent,String _tenfilecu,String _tenfilemoi) {
this.parent = parent;
this._tenfilecu = _tenfilecu;
this._tenfilemoi = _tenfilemoi;
}
valrelio.coub.video.download.without.watermark.remover.act_saver parent;
String _tenfilecu;
String _tenfilemoi;
anywheresoftware.b4a.objects.collections.List _listfileve = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// Nothing to do when the name is unchanged or blank.
this.state = 22;
if (!_tenfilemoi.equals(_tenfilecu) && _tenfilemoi.trim().length()>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 21;
// Any exception from here to state 21 jumps to state 20, which logs it; once catchState is back to
// 0, errors propagate.
this.catchState = 20;
this.state = 6;
break;

case 6:
this.state = 7;
this.catchState = 20;
// The rename is attempted, then the flow waits for the list reload without rebuilding the pages.
_renamefile(starter._downloaddir,_tenfilecu,starter._downloaddir,_tenfilemoi);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _docdanhsachfile(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
this.state = 23;
return;

case 23:
this.state = 7;
_listfileve = (anywheresoftware.b4a.objects.collections.List) result[0];
break;

case 7:
this.state = 12;
// Matches a new name ending in mp4, with or without a dot and regardless of case, and refreshes
// the video grid.
if (_tenfilemoi.toLowerCase().endsWith("mp4")) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
mostCurrent._recycler_video.getAdapter2().NotifyDataSetChanged();
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
// Matches a name ending in mp3 in the same way and refreshes the music grid.
if (_tenfilemoi.toLowerCase().endsWith("mp3")) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
mostCurrent._recycler_music.getAdapter2().NotifyDataSetChanged();
break;

case 18:
this.state = 21;
break;

case 20:
this.state = 21;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("06160402",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;

case 21:
this.state = 22;
this.catchState = 0;
break;

case 22:
this.state = -1;
break;

default:
break;
            }
}
catch (Exception e0) {
// With no catch target the exception escapes; otherwise the machine jumps to the catch state and
// records the exception there.
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
processBA.setLastException(e0);
}
        }
    }
}
// Renames through java.io.File.renameTo; false when a name is missing, the source is absent, the target exists or both paths are equal.
public static boolean  _renamefile(String _dir,String _currentfilename,String _newdir,String _newfilename) throws Exception{
Reflection _rf = null;
Object _n = null;
_rf = new Reflection();
_n = new Object();
if (_currentfilename== null || _newfilename== null || _dir== null || _newdir== null) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else if(File.Exists(_dir,_currentfilename)==anywheresoftware.b4a.keywords.Common.False || File.Exists(_newdir,_newfilename)==anywheresoftware.b4a.keywords.Common.True) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else if(File.Combine(_newdir,_newfilename).equals(File.Combine(_dir,_currentfilename))) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
// The target is the source file and the argument is the destination, so renameTo moves the source
// to the new path; its boolean result is returned.
_n = (Object)(_rf.CreateObject2("java.io.File",new Object[]{(Object)(File.Combine(_newdir,_newfilename))},new String[]{"java.lang.String"}));
_rf.Target = _rf.CreateObject2("java.io.File",new Object[]{(Object)(File.Combine(_dir,_currentfilename))},new String[]{"java.lang.String"});
return BA.ObjectToBoolean(_rf.RunMethod4("renameTo",new Object[]{_n},new String[]{"java.io.File"}));
}
/**
 * Ad-free skips everything. The IronSource path shows a ready interstitial or starts loading one
 * for next time; the AdMob path delegates.
 */
public static String  _showinterstitial() throws Exception{
if (mdlcolor._isadfree(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
if (main._useadmob==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._ironsourceinterstitial.IsReady()) { 
mostCurrent._ironsourceinterstitial.ShowAd();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("06422534","Ad not ready.",0);
mostCurrent._ironsourceinterstitial.LoadAd();
 };
 }else {
_showadmobinterstitial();
 };
 };
return "";
}
public static String  _showadmobinterstitial() throws Exception{
// Shows the AdMob interstitial only when it is loaded; otherwise it just logs.
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("06488068","no Iad is available",0);
 };
// A new ad is requested after every attempt, so the next call may have one ready.
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
return "";
}
/**
 * Empty body; page changes need no handling.
 */
public static String  _tabstriplistfiles_pageselected(int _position) throws Exception{
return "";
}
/**
 * Reloads the lists, then asks for a rating and acts on the chosen button.
 */
public static void  _xinrating() throws Exception{
ResumableSub_xinrating rsub = new ResumableSub_xinrating(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_xinrating extends BA.ResumableSub {
public ResumableSub_xinrating(valrelio.coub.video.download.without.watermark.remover.act_saver parent) {
this.parent = parent;
}
valrelio.coub.video.download.without.watermark.remover.act_saver parent;
anywheresoftware.b4a.objects.collections.List _listfileve = null;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _market = null;
String _uri = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// Rebuilds the pages and switches tab before showing the dialog.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _docdanhsachfile(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True));
this.state = 11;
return;

case 11:
this.state = 1;
_listfileve = (anywheresoftware.b4a.objects.collections.List) result[0];
// Button order is positive "5 Stars", cancel "Cancel", negative "1-4 Stars"; the answer arrives in
// state 12 through msgbox_result.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("I am new Android developer. If you like our app, you can rate 5 stars to help us or send suggestion for me !"),BA.ObjectToCharSequence("Thank you"),"5 Stars","Cancel","1-4 Stars",B4AApplication.getIcon(),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;

case 12:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
// 5 Stars opens the store page of this app.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_market = new anywheresoftware.b4a.objects.IntentWrapper();
_uri = "";
_uri = "market://details?id="+B4AApplication.getPackageName();
_market.Initialize(_market.ACTION_VIEW,_uri);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_market.getObject()));
break;

case 4:
this.state = 7;
// 1-4 Stars opens a feedback message titled with the app's label.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mdlcolor._sendfeedback(mostCurrent.activityBA,"Suggesttion for "+B4AApplication.getLabelName(),"Suggesttion for "+B4AApplication.getLabelName());
break;

case 7:
this.state = 10;
// Cancel only tries to show an interstitial.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_showinterstitial();
break;

case 10:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Starts the delete flow for a file name inside the download folder.
 */
public static void  _xoafile_here(String _filename) throws Exception{
ResumableSub_XoaFile_Here rsub = new ResumableSub_XoaFile_Here(null,_filename);
rsub.resume(processBA, null);
}
public static class ResumableSub_XoaFile_Here extends BA.ResumableSub {
public ResumableSub_XoaFile_Here(valrelio.coub.video.download.without.watermark.remover.act_saver parent,String _filename) {
this.parent = parent;
this._filename = _filename;
}
valrelio.coub.video.download.without.watermark.remover.act_saver parent;
String _filename;
anywheresoftware.b4a.objects.collections.List _listfileve = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("06684673","Xoa file dauy",0);
break;

case 1:
this.state = 18;
this.catchState = 17;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 17;
// Deletes the file, then waits for the reload before notifying the adapter that matches the
// extension.
File.Delete(starter._downloaddir,_filename);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _docdanhsachfile(anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False));
this.state = 19;
return;

case 19:
this.state = 4;
_listfileve = (anywheresoftware.b4a.objects.collections.List) result[0];
break;

case 4:
this.state = 9;
// The check ignores case, and only the .mp4 or .mp3 grid is told to refresh.
if (_filename.toLowerCase().endsWith(".mp4")) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
mostCurrent._recycler_video.getAdapter2().NotifyDataSetChanged();
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
if (_filename.toLowerCase().endsWith(".mp3")) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
mostCurrent._recycler_music.getAdapter2().NotifyDataSetChanged();
break;

case 15:
this.state = 18;
break;

case 17:
this.state = 18;
this.catchState = 0;
// An error in the delete or the reload ends here and is only logged.
anywheresoftware.b4a.keywords.Common.LogImpl("06684681",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;

case 18:
this.state = -1;
this.catchState = 0;
break;

default:
break;
            }
}
catch (Exception e0) {
if (this.catchState == 0)
    throw e0;
this.state = this.catchState;
processBA.setLastException(e0);
}
        }
    }
}
}
