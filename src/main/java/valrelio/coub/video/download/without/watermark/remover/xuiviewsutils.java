/*
 * Static helpers for views. They set alpha, text and bitmaps, trigger haptic feedback, create a
 * label and a round image view, and pad a custom list with a filler panel. The helpers share the
 * static xui instance, which _process_globals creates; the panel-creating helpers need it to be
 * set up first. Native view calls go through a JavaObject wrapper around the view's underlying
 * object. Each String-returning helper returns an empty string.
 */
package valrelio.coub.video.download.without.watermark.remover;

import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;

public class xuiviewsutils {
	private static xuiviewsutils mostCurrent = new xuiviewsutils();
	/**
	 * Stays null until _process_globals runs; _addfillerpanel and _createroundimageview use it to
	 * create panels.
	 */
	public static B4XViewWrapper.XUI xui = null;
	/**
	 * Cleared by _process_globals and set by _initialize.
	 */
	public static boolean initialized = false;
	
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public valrelio.coub.video.download.without.watermark.remover.main _main = null;
public valrelio.coub.video.download.without.watermark.remover.act_saver _act_saver = null;
public valrelio.coub.video.download.without.watermark.remover.act_privacy _act_privacy = null;
public valrelio.coub.video.download.without.watermark.remover.act_vipapp _act_vipapp = null;
public valrelio.coub.video.download.without.watermark.remover.act_config _act_config = null;
public valrelio.coub.video.download.without.watermark.remover.act_mylink _act_mylink = null;
public valrelio.coub.video.download.without.watermark.remover.mdlcolor _mdlcolor = null;
public valrelio.coub.video.download.without.watermark.remover.starter _starter = null;
public httputils2service _httputils2service = null;

public xuiviewsutils() {
}
/**
 * Calling it always throws, because this module has no instance object to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Calls the Android view's own performHapticFeedback method by reflection, using the virtual-key
 * constant.
 */
public static String performHapticFeedback(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view) throws Exception{
_initialize(_ba);
final anywheresoftware.b4j.object.JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
_jo.RunMethod("performHapticFeedback",new Object[]{android.view.HapticFeedbackConstants.VIRTUAL_KEY});
return "";
}
/**
 * Resets the initialized flag and replaces xui with a new instance.
 */
public static String _process_globals() throws Exception{
initialized = false;
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Only sets the flag on the first call; later calls change nothing.
 */
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
if (!initialized) { 
initialized = true;
 }
return "";
}
/**
 * Invokes the native setAlpha by reflection with the float that was passed in.
 */
public static String  _setviewalpha(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _v,float _alpha) throws Exception{
final anywheresoftware.b4j.object.JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
_jo.RunMethod("setAlpha",new Object[]{(Object)(_alpha)});
return "";
}
public static String  _settext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _label1,Object _text) throws Exception{
_label1.setText(BA.ObjectToCharSequence(_text));
return "";
}
/**
 * After the bitmap is set, the same view is rewrapped as an ImageView so its gravity can be set to
 * FILL, which stretches the bitmap to the view's bounds.
 */
public static String  _setbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _iv,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
_iv.SetBitmap((android.graphics.Bitmap)(_bmp.getObject()));
final ImageViewWrapper _imageview = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) _iv.getObject());
_imageview.setGravity(android.view.Gravity.FILL);
return "";
}
/**
 * Creates an Android label with an empty event prefix and returns it rewrapped as a cross-platform
 * view.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabelview(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _xtxt = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
_xtxt = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
return _xtxt;
}
/**
 * Pads the list with a colored panel so the last item's visible area reaches the bottom of the
 * list view. Nothing happens when the list is empty.
 */
public static String  _addfillerpanel(anywheresoftware.b4a.BA _ba,customlistview _lstmain,int _bkcolor) throws Exception{
customlistview._clvitem _t1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
int _filler = 0;
if (_lstmain._getsize()!=0) { 
_t1 = _lstmain._getrawlistitem((int) (_lstmain._getsize()-1));
// only fill when the last item ends above the bottom of the list
if (_t1.Offset+_t1.Panel.getHeight()<_lstmain._asview().getHeight()) { 
// When processBA is set, the panel is created with it; otherwise the given ba is used.
_pnl = xui.CreatePanel((_ba.processBA!=null ? _ba.processBA : _ba),"stub");
_pnl.setColor(_bkcolor);
// Example: list height 800, last item at offset 500 with height 200, and 3 dip as 6 px give a
// filler of 800 - 500 - 200 - 6 = 94.
_filler = (int) (_lstmain._asview().getHeight()-_t1.Offset-_t1.Panel.getHeight()-Common.DipToCurrent((int) (3)));
// On B4J the filler gets 5 more pixels, so 94 becomes 99.
if (xui.getIsB4J()) { 
_filler = (int) (_filler+5);};
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_lstmain._asview().getWidth(),_filler);
_lstmain._add(_pnl,(Object)(""));
// This runs after _add, so the reduction applies to a content height that already includes the
// filler.
_lstmain._sv.setScrollViewContentHeight((int) (_lstmain._sv.getScrollViewContentHeight()-_lstmain._getdividersize()));
 };
 };
return "";
}
/**
 * Builds a b4ximageview in code instead of from a layout. It supplies a 100 by 100 dip panel as
 * the base, a null label, and a property map (round off, FIT resize mode, a fixed background
 * color, zero corner radius) in place of designer settings.
 */
public static b4ximageview  _createroundimageview(anywheresoftware.b4a.BA _ba) throws Exception{
b4ximageview _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_iv = new b4ximageview();
_iv._initialize(_ba,Common.Null,"");
_p = xui.CreatePanel((_ba.processBA!=null ? _ba.processBA : _ba),"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),Common.DipToCurrent((int) (100)),Common.DipToCurrent((int) (100)));
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Null);
_iv._designercreateview(_p.getObject(),_l,Common.createMap(new Object[] {(Object)("Round"),(Object)(false),(Object)("ResizeMode"),(Object)("FIT"),(Object)("BackgroundColor"),(Object)(0xffaaaaaa),(Object)("CornersRadius"),(Object)(0)}));
return _iv;
}
}
