/*
 * Lays three panels over the given parent: a center panel for the caller to fill, a hidden dim
 * panel over it, and a white left panel of the given width parked just off the left edge.
 * _setleftopen slides the left panel in or out over 200 ms, shows or hides the dim panel and
 * raises eventname_statechanged with the new state. Tapping the dim panel closes the drawer. The
 * panels are sized from the parent's width and height at the moment _initialize runs.
 */
package valrelio.coub.video.download.without.watermark.remover;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.B4AClass;

// A center panel and a left panel over the parent; the left panel slides in and out, and a dim panel over
// the center closes it when tapped.
public class b4xdrawer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.b4xdrawer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valrelio.coub.video.download.without.watermark.remover.b4xdrawer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mcenterpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mleftpanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mdarkpanel = null;
/**
 * Holds the left panel's width in pixels. Its closed position is x = -_mleftwidth.
 */
public int _mleftwidth = 0;
public boolean _mleftopen = false;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mcenterpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mleftpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mdarkpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mleftwidth = 0;
_mleftopen = false;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,anywheresoftware.b4a.objects.B4XViewWrapper _parent,int _leftwidth) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_mbase = _parent;
_mleftwidth = _leftwidth;
_mcenterpanel = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
_mbase.AddView((android.view.View)(_mcenterpanel.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
_mdarkpanel = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"dark");
_mdarkpanel.setColor((int) (0x80000000));
_mbase.AddView((android.view.View)(_mdarkpanel.getObject()),(int) (0),(int) (0),_mbase.getWidth(),_mbase.getHeight());
_mdarkpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// "left" has no sub: its taps are only kept from reaching the dim panel behind it.
_mleftpanel = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"left");
_mleftpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Starts fully off screen to the left, so a width of 240 puts the panel at x -240.
_mbase.AddView((android.view.View)(_mleftpanel.getObject()),(int) (-_mleftwidth),(int) (0),_mleftwidth,_mbase.getHeight());
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getcenterpanel() throws Exception{
return _mcenterpanel;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getleftpanel() throws Exception{
return _mleftpanel;
}
public boolean  _getleftopen() throws Exception{
return _mleftopen;
}
public String  _setleftopen(boolean _b) throws Exception{
// Asking for the current state again does nothing and raises no event.
if (_b==_mleftopen) { 
return "";};
_mleftopen = _b;
if (_mleftopen) { 
_mdarkpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The order matters. The dim panel comes to the front first and the left panel after it, so the
// left panel ends on top and the dim panel covers the center.
_mdarkpanel.BringToFront();
_mleftpanel.BringToFront();
// Slides the panel to x 0 over 200 ms.
_mleftpanel.SetLayoutAnimated((int) (200),(int) (0),(int) (0),_mleftwidth,_mbase.getHeight());
 }else {
// The dim panel is hidden at once while the left panel slides back out.
_mdarkpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mleftpanel.SetLayoutAnimated((int) (200),(int) (-_mleftwidth),(int) (0),_mleftwidth,_mbase.getHeight());
 };
// The callback is the activity class that made the drawer: its subs are raised on its process BA.
ba.processBA.raiseEvent(this,_meventname.toLowerCase(BA.cul)+"_statechanged",(Object)(_mleftopen));
return "";
}
/**
 * The dim panel is visible only while the drawer is open, so this tap always closes an open
 * drawer.
 */
public String  _dark_click() throws Exception{
_setleftopen(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
