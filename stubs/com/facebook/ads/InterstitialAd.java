package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's interstitial: a loaded one reports it was displayed. */
public class InterstitialAd extends PlaceholderAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (loaded) {
            listener.onInterstitialDisplayed(this);
        }
        return loaded;
    }
}
