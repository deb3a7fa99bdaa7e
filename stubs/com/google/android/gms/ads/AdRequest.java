// Stand-in for the AdMob SDK (ads are not rebuilt here): a request that no server answers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

    /** AdMob's error code for a load that reached no server. */
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * Reports a load's failure on the main thread after the call that asked has returned, to the
     * listener set by then.
     */
    static void fail(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public static class Builder {

        public Builder setMaxAdContentRating(String maxAdContentRating) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
