// Stand-in for the AdMob SDK (ads are not rebuilt here): no ad server, so nothing is set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
