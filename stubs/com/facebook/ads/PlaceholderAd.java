package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's ad loading: a load reports the ad loaded, or an error when the
 * placement id is empty; what showing reports is up to each kind of ad.
 */
public abstract class PlaceholderAd<L extends AdListener> implements Ad {

    final String placementId;
    L listener;
    boolean loaded;

    PlaceholderAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No placement id"));
        }
    }

    /** Releases the ad: it drops its listener and shows nothing until it is loaded again. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    public class LoadConfig {

        L listener;

        public LoadConfig withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
