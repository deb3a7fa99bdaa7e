// Stand-in for the AppBrain SDK (ads are not rebuilt here): a banner view that asks no server,
// so its listener is never called.
package com.appbrain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppBrainBanner extends View {

    public AppBrainBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener bannerListener) {
    }
}
