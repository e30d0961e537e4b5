/*
 * Builds a modal dialog around a content panel supplied by the caller. A half-transparent
 * background covers the parent, the content sits in a bordered base panel centered on it, and up
 * to three buttons run along its bottom edge. _initialize must set the parent first. _showcustom
 * returns a resumable sub that waits for dialog_closed. _close raises that event with a result
 * code, which comes from a button's tag, a background tap (-3) or the caller; the sub then removes
 * both panels and completes with that code. _visible guards _close so it does nothing when no
 * dialog is showing.
 */
package valrelio.coub.video.download.without.watermark.remover;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.B4AClass;

// Shows a custom panel as a dialog over a dimmed background and completes with the result it is closed with.
public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.b4xdialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valrelio.coub.video.download.without.watermark.remover.b4xdialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _mparent = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _background = null;
public boolean _visible = false;
// The dialog panel's colour, border width and corner radius.
public int _backgroundcolor = 0;
public int _borderwidth = 0;
public int _bordercornersradius = 0;
public String  _class_globals() throws Exception{
_mparent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_background = new anywheresoftware.b4a.objects.B4XViewWrapper();
_visible = false;
_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_borderwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_bordercornersradius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
innerInitialize(_ba);
_mparent = _parent;
return "";
}
public boolean  _getvisible() throws Exception{
return _visible;
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showcustom(anywheresoftware.b4a.objects.B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) throws Exception{
ResumableSub_ShowCustom rsub = new ResumableSub_ShowCustom(this,_content,_yes,_no,_cancel);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowCustom extends BA.ResumableSub {
public ResumableSub_ShowCustom(valrelio.coub.video.download.without.watermark.remover.b4xdialog parent,anywheresoftware.b4a.objects.B4XViewWrapper _content,Object _yes,Object _no,Object _cancel) {
this.parent = parent;
this._content = _content;
this._yes = _yes;
this._no = _no;
this._cancel = _cancel;
}
valrelio.coub.video.download.without.watermark.remover.b4xdialog parent;
anywheresoftware.b4a.objects.B4XViewWrapper _content;
Object _yes;
Object _no;
Object _cancel;
Object[] _texts = null;
int _count = 0;
int _buttonsheight = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// The event prefix background routes taps on it to _background_click, which cancels the dialog.
parent._background = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"background");
// 0x80000000 is black at half alpha, which dims everything under it.
parent._background.setColor((int) (0x80000000));
parent._mparent.AddView((android.view.View)(parent._background.getObject()),(int) (0),(int) (0),parent._mparent.getWidth(),parent._mparent.getHeight());
// "base" has no sub: taps on the dialog are only kept from reaching the background.
parent._base = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"base");
parent._base.SetColorAndBorder(parent._backgroundcolor,parent._borderwidth,anywheresoftware.b4a.keywords.Common.Colors.Gray,parent._bordercornersradius);
// One button for each non-empty text: yes -1, no -2, cancel -3.
_texts = new Object[]{_yes,_no,_cancel};
_count = 0;
for (_i = 0; _i < 3; _i++) { 
if (BA.ObjectToString(_texts[_i]).length()>0) { 
_count = (int) (_count+1);};
}
// The button row is 50 dip high when at least one text is given. Otherwise it is 0 and the base
// holds only the content.
_buttonsheight = (_count>0 ? anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)) : 0);
parent._base.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),_content.getWidth(),_content.getHeight());
_count = 0;
// Buttons are laid out from right to left, each 100 dip wide. With yes and cancel on 300 px
// content at density 1, yes goes at x 200 and cancel at x 100. Cancel's tag is still -1-2 = -3
// even when no is empty.
for (_i = 0; _i < 3; _i++) { 
if (BA.ObjectToString(_texts[_i]).length()>0) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// The event prefix button sends every button's click to _button_click, which reads the tag.
_btn.Initialize(ba,"button");
_btn.setText(BA.ObjectToCharSequence(_texts[_i]));
_btn.setTag((Object)(-1-_i));
parent._base.AddView((android.view.View)(_btn.getObject()),(int) (_content.getWidth()-(_count+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),_content.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_buttonsheight);
_count = (int) (_count+1);
};
}
// Placed now, centered, so that the caller can read and animate _base as soon as this returns.
parent._mparent.AddView((android.view.View)(parent._base.getObject()),(int) ((parent._mparent.getWidth()-_content.getWidth())/(double)2),(int) ((parent._mparent.getHeight()-_content.getHeight()-_buttonsheight)/(double)2),_content.getWidth(),(int) (_content.getHeight()+_buttonsheight));
// Centering example: a 1000x800 parent with 600x400 content and a 50 px button row puts the base
// at x 200 and y (800-400-50)/2 = 175.
parent._visible = anywheresoftware.b4a.keywords.Common.True;
// Suspends here. A dialog_closed event raised by this instance resumes the sub at state 1 with the
// code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_closed", ba, this, null);
return;

case 1:
this.state = -1;
// Both panels leave the parent; the next show creates new ones.
parent._background.RemoveViewFromParent();
parent._base.RemoveViewFromParent();
parent._visible = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)((Integer) result[0]));
return;
}
}
}
}
/**
 * Returns early when hidden, so a second tap or close after the dialog has closed raises no second
 * event.
 */
public String  _close(int _result) throws Exception{
if (_visible==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
ba.raiseEvent(this,"dialog_closed",(Object)(_result));
return "";
}
public String  _background_click() throws Exception{
// -3 is the cancel response.
_close((int) (-3));
return "";
}
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
_b = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The tag is -1, -2 or -3, as set when the button was created.
_close((int)(BA.ObjectToNumber(_b.getTag())));
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
