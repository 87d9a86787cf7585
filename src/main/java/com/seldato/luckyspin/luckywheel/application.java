/*
 * Application subclass that keeps the application context in a static field for code that has no
 * Context, and starts the ad SDK at launch.
 */
package com.seldato.luckyspin.luckywheel;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class application extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        AudienceNetworkAds.initialize(this);
    }

    public static Context getAppContext() {
        return mContext;
    }

}
