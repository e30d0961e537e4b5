/*
 * Gives the app the consent and app-open ad calls it expects, with fixed answers. The consent
 * status is NOT_REQUIRED and no form is available. An info update completes with true and a form
 * request completes with false. Both consent calls are resumable subs that finish on their first
 * resume with no waiting step. The app-open ad lives in _appopenad: _loadappopenad sets it up,
 * loads it and raises receivead or failedtoreceivead on the caller, _showappopenad shows it only
 * when ready, and _releaseappopenad replaces it with a fresh wrapper that has not been loaded.
 */
package valrelio.coub.video.download.without.watermark.remover;


import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.B4AClass;

// Consent steps without a consent service (nothing is required), the hidden ad ids, and the app-open ad
// through the ad stand-in.
public class adshelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valrelio.coub.video.download.without.watermark.remover.adshelper");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valrelio.coub.video.download.without.watermark.remover.adshelper.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the single app-open ad shared by load, show and release. _class_globals and
 * _releaseappopenad reset it to a new wrapper.
 */
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _appopenad = null;
public String  _class_globals() throws Exception{
_appopenad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _getconsentstatus() throws Exception{
// No consent service: consent is never required here.
return "NOT_REQUIRED";
}
public boolean  _isconsentformavailable() throws Exception{
return anywheresoftware.b4a.keywords.Common.False;
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _requestconsentinfoupdate(boolean _testing) throws Exception{
ResumableSub_RequestConsentInfoUpdate rsub = new ResumableSub_RequestConsentInfoUpdate(this,_testing);
// Starts the sub at once, and the returned wrapper lets the caller Wait For its result.
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RequestConsentInfoUpdate extends BA.ResumableSub {
public ResumableSub_RequestConsentInfoUpdate(valrelio.coub.video.download.without.watermark.remover.adshelper parent,boolean _testing) {
this.parent = parent;
this._testing = _testing;
}
valrelio.coub.video.download.without.watermark.remover.adshelper parent;
boolean _testing;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
// State 0 is the only step. It moves to -1 before returning its result, so any later resume does
// nothing.
switch (state) {
case -1:
return;

case 0:
// Consent is not required, so the info is up to date.
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));
return;
}
}
}
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _showconsentform() throws Exception{
ResumableSub_ShowConsentForm rsub = new ResumableSub_ShowConsentForm(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ShowConsentForm extends BA.ResumableSub {
public ResumableSub_ShowConsentForm(valrelio.coub.video.download.without.watermark.remover.adshelper parent) {
this.parent = parent;
}
valrelio.coub.video.download.without.watermark.remover.adshelper parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
// Runs in one step like the update sub: state 0 sets -1 and completes with false.
switch (state) {
case -1:
return;

case 0:
// There is no form to show.
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;
}
}
}
}
public String  _decrypt(String _text,String _key) throws Exception{
// Hidden strings stay hidden: nothing is decoded.
return _text;
}
public String  _loadappopenad(String _adunitid,Object _callback,String _eventname) throws Exception{
// Loads the app-open ad through the ad stand-in and tells the callback's subs how it went.
_appopenad.Initialize(ba,"",_adunitid);
_appopenad.LoadAd(ba);
// getReady is read straight after LoadAd, so an ad counts as received only if it is ready by then.
if (_appopenad.getReady()) { 
// The event name is the lower-cased prefix plus a suffix, so the prefix AppOpen gives
// appopen_receivead.
ba.processBA.raiseEventFromUI(_callback,_eventname.toLowerCase(BA.cul)+"_receivead");
 }else {
// No ad service: nothing loads.
ba.processBA.raiseEventFromUI(_callback,_eventname.toLowerCase(BA.cul)+"_failedtoreceivead",(Object)("No ad service"));
 };
return "";
}
public String  _showappopenad(int _times) throws Exception{
// Shows the app-open ad when one is loaded.
if (_appopenad.getReady()) { 
_appopenad.Show(ba);};
// When no ad is ready, nothing is shown and no event or error is raised.
return "";
}
public String  _releaseappopenad() throws Exception{
// Releases the app-open ad.
_appopenad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
/**
 * Records the sender and answers not found for every sub name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
