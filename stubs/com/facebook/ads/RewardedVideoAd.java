package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's rewarded video: a loaded one reports it was watched through. */
public class RewardedVideoAd extends PlaceholderAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        if (loaded) {
            listener.onRewardedVideoCompleted();
        }
        return loaded;
    }
}
