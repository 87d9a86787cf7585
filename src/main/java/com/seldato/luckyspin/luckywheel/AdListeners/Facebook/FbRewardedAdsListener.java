/*
 * Handles the Facebook rewarded-video callbacks for one ad. When the ad loads, it hides the
 * loading layout and shows the video at once. A video watched to the end dismisses the dialog. A
 * close or a load error hides the layout and passes a message to StaticUtils.makeToast. Every
 * callback shares the activity, ad, dialog and layout given to the constructor.
 */
package com.seldato.luckyspin.luckywheel.AdListeners.Facebook;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.seldato.luckyspin.luckywheel.StaticUtils;

public class FbRewardedAdsListener implements RewardedVideoAdListener {


    Activity context;
    RewardedVideoAd rewardedVideoAd;
    Dialog dialog;
    LinearLayout loadingLL;
    String partnerName;

    public FbRewardedAdsListener(Activity context, RewardedVideoAd rewardedVideoAd, Dialog dialog, LinearLayout loadingLL) {
        this.context=context;
        this.loadingLL=loadingLL;
        this.rewardedVideoAd=rewardedVideoAd;
        this.dialog=dialog;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            loadingLL.setVisibility(View.GONE);
            // Showing inside onAdLoaded plays the video as soon as it is ready; any exception from
            // the view or the show call is caught here, so none reaches the SDK.
            rewardedVideoAd.show();
        }catch (Exception e){

        }

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        try {
            // The dialog is dismissed only on completion, so a video closed early leaves it open.
            dialog.dismiss();
            loadingLL.setVisibility(View.GONE);
        }catch (Exception e){

        }
    }

    @Override
    public void onRewardedVideoClosed() {

        try {
            loadingLL.setVisibility(View.GONE);
            StaticUtils.makeToast(context, "You closed video");
        }catch (Exception e){

        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Rewarded Video Error",adError.getErrorMessage());
        try {
            loadingLL.setVisibility(View.GONE);

            StaticUtils.makeToast(context, "Unable to load video, TRY AGAIN");
        }catch (Exception e){

        }



    }
}
