/*
 * Listens to a single Facebook interstitial. It shows the ad as soon as loading finishes and logs
 * the message of any load error. onAdLoaded shows the stored interstitialAd rather than the Ad it
 * receives, so the listener must be attached to that same instance.
 */
package com.seldato.luckyspin.luckywheel.AdListeners.Facebook;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Drives one Facebook interstitial: shows it as soon as it loads.
 */
public class FbInterstitialAdsListener implements InterstitialAdListener {

    Activity context;
    InterstitialAd interstitialAd;

    public FbInterstitialAdsListener(Activity context, InterstitialAd interstitialAd) {
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Exceptions are swallowed so the ad callback never throws.
        try {
            interstitialAd.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Only the error text is logged. Nothing here loads the ad again, so after a failed load
        // no ad is shown.
        Log.e("Interstitial Error", adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
