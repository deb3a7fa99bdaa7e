// Stand-in for the AppBrain SDK (ads are not rebuilt here): an interstitial that no server fills;
// asking to show one is only logged.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class InterstitialBuilder {
    private AdId adId;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        return this;
    }

    /** False: there is no ad to show. */
    public boolean show(Context context) {
        Log.i("AppBrain", "interstitial asked for at " + adId + ", none to show");
        return false;
    }
}
