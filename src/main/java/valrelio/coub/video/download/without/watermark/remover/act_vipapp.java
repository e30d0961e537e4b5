/*
 * Shows the remove-ads screen from the proapp_xml layout; its buy button hands the purchase over
 * to main. onCreate builds the process BA once and finishes an earlier instance that is still
 * alive. WaitForLayout then polls every 5 ms until the empty layout has a width, and only then
 * does afterFirstLayout create the activity BA and raise activity_create and activity_resume.
 * Static fields such as mostCurrent, processBA, isFirst and previousOne are shared by every
 * instance. Pause, resume and create steps check mostCurrent so that a stale instance raises no
 * events.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// The remove-ads screen.
public class act_vipapp extends Activity implements B4AActivity{
	/**
	 * Holds the instance in front. It is null while the screen is paused, and set again in
	 * onCreate and onResume.
	 */
	public static act_vipapp mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Is true only until the first activity_create in the process has been raised.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Builds the BA and its sub table only on the first create in the process, because they
		// are shared by later instances.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "valrelio.coub.video.download.without.watermark.remover", "valrelio.coub.video.download.without.watermark.remover.act_vipapp");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (act_vipapp).");
				p.finish();
			}
		}
        // Counts as paused until the first layout has run and an activity BA exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Posts the first layout check only when startFromActivity returns true; the runnable is
        // passed to that call in both cases.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Waits for the first layout pass, which gives a non-zero width, by re-posting every 5
			// ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Stops here when another instance became current before the layout check fired.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "valrelio.coub.video.download.without.watermark.remover", "valrelio.coub.video.download.without.watermark.remover.act_vipapp");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        BA.LogInfo("** Activity (act_vipapp) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have moved to another screen, so resume is raised only while this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (act_vipapp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem (B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    public static Class<?> getObject() {
		return act_vipapp.class;
	}
    /**
     * A hook that consumes the key ends handling. Otherwise activity_keypress, looked up once and
     * cached, decides: a null or true result keeps the key, and false falls through to the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override 
	public void onPause() {
        super.onPause();
        // Returns early if the first layout never completed or this instance is no longer the
        // current one.
        if (_activity == null || this != mostCurrent)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (act_vipapp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Remembers an instance that is paused but not finishing, so the next create can finish
        // it.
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
        	// Posts resume to run after this method returns. ResumeMessage drops it if another
        	// instance became current or this one was collected.
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (act_vipapp) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	public static void initializeProcessGlobals() {
		try {
			// Looks up main.initializeProcessGlobals by package name and calls it. Any exception
			// is wrapped in a RuntimeException.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads proapp_xml on every create, whether or not it is the first.
mostCurrent._activity.LoadLayout("proapp_xml",mostCurrent.activityBA);
return "";
}
public static String  _btnbuy_click() throws Exception{
// The purchase flow is main's; main comes back to the front to run it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"btnremoveads_click");
// Nothing here waits for the purchase, and this screen stays as it is.
return "";
}
public static String  _ketthucnao() throws Exception{
// Needs a current instance, because mostCurrent is null while the screen is paused.
mostCurrent._activity.Finish();
return "";
}
}
