// Stand-in for the AppBrain SDK (ads are not rebuilt here): the callbacks of a banner.
package com.appbrain;

public interface BannerListener {

    void onClick();

    void onAdRequestDone(boolean success);
}
