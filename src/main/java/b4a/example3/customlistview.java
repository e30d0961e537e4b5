/*
 * Stacks caller-supplied panels from top to bottom inside a scroll view, keeping each panel, its
 * value and its top offset in _items. _initialize must run first: it creates the scroll view and
 * the content panel inside it that _add later grows. _asview hands the scroll view to the caller
 * to place on screen. Each _add puts the new panel at the current content height, then raises that
 * height by the panel's height plus the divider gap, so items are only ever appended at the
 * bottom.
 */
package b4a.example3;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.B4AClass;

// A list of panels stacked in a scroll view, with a divider between them.
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, and fills the shared sub table only for the first
     * instance of the class. It then runs class_globals, directly in shell mode and as an event
     * otherwise, which gives every field a fresh object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.example3.customlistview.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _sv = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mcontent = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public float _mdividersize = 0f;
/**
 * One record is made for each added panel. Offset is the panel's top edge inside the content
 * panel, in pixels.
 */
public static class _clvitem{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.B4XViewWrapper Panel;
public Object Value;
public int Offset;
public void Initialize() {
IsInitialized = true;
Panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
Value = new Object();
Offset = 0;
}
}
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_sv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mcontent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_items = new anywheresoftware.b4a.objects.collections.List();
// The divider gap is 2 dip converted to pixels, so it is 4 on a density-2 screen. The gap is left
// empty between panels rather than drawn.
_mdividersize = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
_items.Initialize();
android.widget.ScrollView _scroll = new android.widget.ScrollView(ba.context);
_mcontent = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"");
// The width is -1, which means match parent. The height is 0 because the content's real height is
// set later through setScrollViewContentHeight.
_scroll.addView((android.view.View)(_mcontent.getObject()),new android.widget.FrameLayout.LayoutParams(-1,0));
_sv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_scroll));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _asview() throws Exception{
return _sv;
}
public int  _getsize() throws Exception{
return _items.getSize();
}
public _clvitem  _getrawlistitem(int _index) throws Exception{
return (_clvitem)(_items.Get(_index));
}
public float  _getdividersize() throws Exception{
return _mdividersize;
}
public String  _add(anywheresoftware.b4a.objects.B4XViewWrapper _pnl,Object _value) throws Exception{
_clvitem _item = null;
_item = new _clvitem();
_item.Initialize();
_item.Panel = _pnl;
_item.Value = _value;
// Each panel goes below the last one, followed by a divider.
_item.Offset = _sv.getScrollViewContentHeight();
// The panel takes the scroll view's width, so its own width is not used; its own height is kept.
_mcontent.AddView((android.view.View)(_pnl.getObject()),(int) (0),_item.Offset,_sv.getWidth(),_pnl.getHeight());
_items.Add((Object)(_item));
// With a 4 px divider, panels 100 and 60 high get offsets 0 and 104, and the content height ends
// at 104+60+4 = 168.
_sv.setScrollViewContentHeight((int) (_item.Offset+_pnl.getHeight()+_mdividersize));
return "";
}
/**
 * Records the sender and reports every sub name as not found, so no sub runs through this path.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
