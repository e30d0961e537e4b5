/*
 * A text box view for typing or pasting a link. _initialize must run first to build the BA.
 * _designercreateview then loads the searchtemplate layout into the base, and _settext and
 * _gettext work on the EditText that the layout fills. callSub dispatches nothing.
 */
package valrelio.coub.video.download.without.watermark.remover;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.B4AClass;

// Custom view: the box where the Coub link is typed or pasted.
public class um_searchview_modify extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static: loaded by the first instance and shared by the rest.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.um_searchview_modify");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches reset every field below, _txtsearch included, to a fresh wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valrelio.coub.video.download.without.watermark.remover.um_searchview_modify.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtsearch = null;
public String _downloadurl = "";
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_txtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
_downloadurl = "";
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
// Binds txtsearch to _txtsearch.
_mbase.LoadLayout("searchtemplate",ba);
return "";
}
public String  _settext(String _text) throws Exception{
// Works only after _designercreateview has loaded the layout into _txtsearch.
_txtsearch.setText(BA.ObjectToCharSequence(_text));
return "";
}
public String  _gettext() throws Exception{
// Returns the box's current text as typed or pasted, unchanged.
return _txtsearch.getText();
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender, then returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
