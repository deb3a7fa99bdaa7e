/*
 * Application subclass that runs once at process start to initialize the AdMob and AppBrain SDKs.
 * It then loads the shared font and default preferences, and exposes itself and both values
 * through static fields.
 */
package com.quarero.AMAKENTEHRANsA;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.appbrain.AppBrain;
import com.google.android.gms.ads.MobileAds;

public class AppContext extends Application {

    public static SharedPreferences prefs;
    public static Typeface typeface;
    public static AppContext GlobalContext = null;

    @Override
    public void onCreate() {
        super.onCreate();
        GlobalContext = this;
        MobileAds.initialize(this, getResources().getString(R.string.admob_appid));
        AppBrain.init(this);
        // Activities read typeface and prefs statically, so both stay null until this method has
        // run.
        typeface = Typeface.createFromAsset(getAssets(), "MyFont.ttf");
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
