/*
 * Shows an image inside a designer-made base panel. _initialize must run first: innerInitialize
 * builds the BA once per instance, and _designercreateview needs that BA to initialize the
 * ImageView. _designercreateview then reads the props, places the ImageView over the whole base,
 * and gives the base its color and corner radius. callSub dispatches nothing by name.
 */
package valrelio.coub.video.download.without.watermark.remover;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.B4AClass;

// Custom view: an ImageView inside the base panel, styled by the Round, ResizeMode, BackgroundColor and
// CornersRadius props.
public class b4ximageview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance's loadHtSubs fills it, and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A repeated _initialize keeps the existing BA, but the class_globals step below still
        // runs each time and resets every field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.b4ximageview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Whether _class_globals is called by reflection or raised as the class_globals event, the
        // fields below get the same reset.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valrelio.coub.video.download.without.watermark.remover.b4ximageview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
public boolean _mround = false;
public String _mresizemode = "";
public int _mcornersradius = 0;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mround = false;
_mresizemode = "";
_mcornersradius = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
_mround = BA.ObjectToBoolean(_props.Get((Object)("Round")));
_mresizemode = BA.ObjectToString(_props.Get((Object)("ResizeMode")));
// The prop is taken in dip and turned into pixels; for example, 10 dip on a density-2 screen gives
// 20 px.
_mcornersradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (BA.ObjectToNumber(_props.Get((Object)("CornersRadius")))));
// Initialization has to come before setScaleType and AddView.
_iv.Initialize(ba,"");
// FIT keeps the whole image; any other mode fills the view.
_iv.getObject().setScaleType((_mresizemode.equals("FIT") ? android.widget.ImageView.ScaleType.FIT_CENTER : android.widget.ImageView.ScaleType.CENTER_CROP));
// Uses the base's width and height as they are at this moment, placed at 0,0.
_mbase.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
// With Round, the radius is half the shorter side. A 100x60 base gets 30, which rounds the short
// ends fully. Otherwise CornersRadius is used, with a zero-width border.
_mbase.SetColorAndBorder((int) (BA.ObjectToNumber(_props.Get((Object)("BackgroundColor")))),(int) (0),(int) (0),(_mround ? (int) (Math.min(_mbase.getWidth(),_mbase.getHeight())/(double)2) : _mcornersradius));
((android.view.View) _mbase.getObject()).setClipToOutline(_mround || _mcornersradius>0);
return "";
}
/**
 * Only records the sender, then reports every name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
