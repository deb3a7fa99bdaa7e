// Stand-in for the AppBrain SDK (ads are not rebuilt here): the places an ad is asked for from.
package com.appbrain;

public enum AdId {
    HOME_SCREEN
}
