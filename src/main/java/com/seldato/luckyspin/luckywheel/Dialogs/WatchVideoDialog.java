/*
 * Offers a rewarded video ad and tells a RewardedVideoComplete listener when the user watches it
 * to the end. showDialog fills the single Dialog from the constructor, and each tap on the watch
 * row creates, loads and shows a new rewarded ad using the placement id in the shared
 * StaticUtils.myDataResponse. A loading row is shown while the ad loads and hidden on every
 * callback that ends the attempt; completion closes the dialog and fires the listener, while
 * closing early or a load error keep it open with a toast so the user can try again.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.seldato.luckyspin.luckywheel.R;
import com.seldato.luckyspin.luckywheel.StaticUtils;

public class WatchVideoDialog {

    Dialog dialog;
    Activity context;
    RewardedVideoComplete rewardedVideoComplete;
    String partnerName;

    public WatchVideoDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(){

        dialog.setContentView(R.layout.dialog_watch_video);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // The holder looks views up when it is created, so it must be made after setContentView.
        ViewHolder holder = new ViewHolder();

        holder.watchVideoLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout loadingLL = dialog.findViewById(R.id.loadingLL);
                loadingLL.setVisibility(View.VISIBLE);
                // A fresh ad object per tap, so a retry after an error or an early close starts a
                // new load.
                RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context,StaticUtils.myDataResponse.getData().getFbRewardedId());
                RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoCompleted() {
                        try {
                            // Completion closes the dialog before the reward callback runs; unlike
                            // the closed and error callbacks, this one does not destroy the ad.
                            dialog.dismiss();
                            loadingLL.setVisibility(View.GONE);
                            if (rewardedVideoComplete!=null){
                                rewardedVideoComplete.rewardedVideoCompleteListener();
                            }
                        }catch (Exception e){}
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        // Destroying the ad releases it; the loading row is then hidden and the
                        // user is told the video was closed.
                        rewardedVideoAd.destroy();
                        try {
                            loadingLL.setVisibility(View.GONE);
                            StaticUtils.makeToast(context, "You closed video");
                        }catch (Exception e){}
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("Rewarded Video Error",adError.getErrorMessage());
                        rewardedVideoAd.destroy();
                        try {
                            loadingLL.setVisibility(View.GONE);
                            StaticUtils.makeToast(context, "Unable to load video, TRY AGAIN");
                        } catch (Exception e) {}
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            loadingLL.setVisibility(View.GONE);
                            // The ad is shown as soon as it finishes loading, so the loading row
                            // only covers the load time.
                            rewardedVideoAd.show();
                        } catch (Exception e) {}
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };
                // The listener must be attached through the load config before loading, or none of
                // the callbacks above would fire.
                rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());

            }
        });

        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Read at completion time, so it can be set before or after showDialog; when null, completion
     * only closes the dialog.
     */
    public void setRewardedVideoCompleteListener(RewardedVideoComplete rewardedVideoCompleteListener){
        rewardedVideoComplete = rewardedVideoCompleteListener;
    }

    public interface RewardedVideoComplete{
        void rewardedVideoCompleteListener();
    }

    /**
     * Inner class so its field initializers can read the outer dialog; each instance captures the
     * views of the current content view.
     */
    class ViewHolder{
        ImageView imgClose = dialog.findViewById(R.id.imgClose);
        LinearLayout watchVideoLL = dialog.findViewById(R.id.watchVideoLL);
    }
}
