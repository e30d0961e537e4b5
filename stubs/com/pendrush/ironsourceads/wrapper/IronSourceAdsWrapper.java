// Stand-in for the B4A IronSource ads wrapper (banner and interstitial): no ad service, the banner is a
// grey placeholder. Written from this app's callers.
package com.pendrush.ironsourceads.wrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class IronSourceAdsWrapper extends AbsObjectWrapper<View> {
    public static final String AD_BANNER = "BANNER";
    private BA ba;

    public void Initialize(BA ba, String appKey) { this.ba = ba; }

    public void InitializeBanner(String eventName, String size) {
        TextView tv = new TextView(ba.context);
        tv.setText("Ad");
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.LTGRAY);
        tv.setTextColor(Color.DKGRAY);
        setObject(tv);
    }

    public void LoadBanner() {}

    public void RemoveView() {
        View v = getObjectOrNull();
        if (v != null && v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    /** The banner is gone afterwards: IsInitialized is false until the next InitializeBanner. */
    public void DestroyBanner() { setObject(null); }

    public void setVisible(boolean v) { getObject().setVisibility(v ? View.VISIBLE : View.GONE); }

    /** No ad service: never ready; ShowAd and LoadAd do nothing. */
    public static class IronSourceAdsInter {
        public void InitializeInterstitial(BA ba, String eventName) {}

        public static boolean IsReady() { return false; }

        public static void ShowAd() {}

        public static void LoadAd() {}
    }
}
