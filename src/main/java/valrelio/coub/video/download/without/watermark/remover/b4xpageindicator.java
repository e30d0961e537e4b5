/*
 * Draws one dot per page in a row centered in the base panel. _setcount and _setcurrentpage store
 * their value and call _draw, which rebuilds every dot from scratch. _designercreateview attaches
 * the base and draws once, after _initialize has supplied the BA that CreatePanel uses. Since
 * every change redraws everything, the order of the setters does not matter.
 */
package valrelio.coub.video.download.without.watermark.remover;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.B4AClass;

// Custom view: one dot a page, the current page's dot marked.
public class b4xpageindicator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.b4xpageindicator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valrelio.coub.video.download.without.watermark.remover.b4xpageindicator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public int _mcount = 0;
public int _mcurrent = 0;
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mcount = 0;
_mcurrent = 0;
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
// With the count of 0 from _class_globals, this first draw adds nothing.
_draw();
return "";
}
public String  _setcount(int _count) throws Exception{
// Not range-checked: a count of 0 or less draws no dots.
_mcount = _count;
_draw();
return "";
}
public String  _setcurrentpage(int _page) throws Exception{
// A page outside 0 to count-1 matches no index, so no dot is marked.
_mcurrent = _page;
_draw();
return "";
}
public String  _draw() throws Exception{
int _size = 0;
int _gap = 0;
int _left = 0;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _dot = null;
// Clearing first keeps repeated draws from stacking old dots under the new ones.
_mbase.RemoveAllViews();
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8));
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6));
// Centers the row, whose width is count*size + (count-1)*gap. At density 1 with 3 dots on a 100 px
// base, that is 24+12=36, so left is 32.
_left = (int) ((_mbase.getWidth()-(_mcount*_size+(_mcount-1)*_gap))/(double)2);
for (_i = 0; _i < _mcount; _i++) { 
_dot = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
// A radius of half the size turns each square panel into a circle; only the dot whose index equals
// _mcurrent gets the first color.
_dot.SetColorAndBorder((_i==_mcurrent ? (int) (0xff505050) : (int) (0xffc8c8c8)),(int) (0),(int) (0),(int) (_size/(double)2));
// Each dot starts size+gap after the previous one; in the example above, dot 2 sits at 32+2*14=60.
// It is centered vertically at (height-size)/2.
_mbase.AddView((android.view.View)(_dot.getObject()),(int) (_left+_i*(_size+_gap)),(int) ((_mbase.getHeight()-_size)/(double)2),_size,_size);
}
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
