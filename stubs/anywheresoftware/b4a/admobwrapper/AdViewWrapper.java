// Stand-in for the B4A AdMob wrapper (banner, interstitial, SDK start): no ad service, the banner is a
// grey placeholder. Written from this app's callers.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public static final String SIZE_BANNER = "BANNER";
    private BA ba;
    private String event;

    public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
        this.ba = ba;
        event = eventName.toLowerCase();
        setObject(placeholder(ba));
    }

    /** No ad service: raises <event>_failedtoreceivead. */
    public void LoadAd() { ba.raiseEventFromUI(this, event + "_failedtoreceivead", "No ad service"); }

    public void setVisible(boolean v) { getObject().setVisibility(v ? View.VISIBLE : View.GONE); }

    static View placeholder(BA ba) {
        TextView tv = new TextView(ba.context);
        tv.setText("Ad");
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.LTGRAY);
        tv.setTextColor(Color.DKGRAY);
        return tv;
    }

    /** No ad service: never ready, Show does nothing. */
    public static class InterstitialAdWrapper {
        public void Initialize(BA ba, String eventName, String adUnitId) {}

        public void LoadAd(BA ba) {}

        public boolean getReady() { return false; }

        public void Show(BA ba) {}
    }

    public static class MobileAdsWrapper {
        /** Returns the sender of the "mobileads_ready" event, which is posted on ba. */
        public Object Initialize(BA ba) {
            Object sender = new Object();
            BA.handler.post(() -> ba.raiseEvent(sender, "mobileads_ready"));
            return sender;
        }
    }
}
