// Stand-in for the AppBrain SDK (ads are not rebuilt here): no ad server, so nothing is set up.
package com.appbrain;

import android.content.Context;

public class AppBrain {

    public static void init(Context context) {
    }
}
