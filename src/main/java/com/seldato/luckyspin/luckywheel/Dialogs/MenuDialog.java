/*
 * Shows the bottom-anchored menu sheet: the stored profile, share, terms and privacy links, a
 * sound toggle, a referral code entry, an auto-start permission shortcut and the referral reward
 * text. showDialog builds it from MySharedPreferences and the shared StaticUtils.myDataResponse,
 * and each navigation row dismisses the sheet before opening its target. A referral code goes
 * through submitReferralCode to the server; on success the local deposit total and referral state
 * are updated and the optional GetMyData listener is told so the host can reload its data.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.judemanutd.autostarter.AutoStartPermissionHelper;
import com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse.MyDataResponse;
import com.seldato.luckyspin.luckywheel.MySharedPreferences;
import com.seldato.luckyspin.luckywheel.R;
import com.seldato.luckyspin.luckywheel.StaticUtils;
import com.seldato.luckyspin.luckywheel.WebServices.APIClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuDialog {

    Dialog dialog;
    Activity context;
    /**
     * Optional; when null a successful referral updates only local state.
     */
    GetMyData getMyData;

    public MenuDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(){

        // Same sheet setup as the deposit dialog: setLayout after setAttributes leaves the window
        // full screen, anchored to the bottom with the sheet animation and a transparent
        // background.
        dialog.setContentView(R.layout.dialog_menu);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgClose = dialog.findViewById(R.id.imageClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView img = dialog.findViewById(R.id.imgProfile);
        // The profile image and text are best effort; a failure here leaves the default views and
        // the rest of the menu still opens.
        try {
            Glide.with(context).load(
                    MySharedPreferences.getUserProfilePic(context)).into(img);
        }catch (NullPointerException e){}
        try {
            TextView textName = dialog.findViewById(R.id.textName);
            textName.setText(MySharedPreferences.getUserName(context));
            TextView textEmail = dialog.findViewById(R.id.textEmail);
            textEmail.setText(MySharedPreferences.getUserEmail(context));
        }catch (Exception e){}

        LinearLayout referLL = dialog.findViewById(R.id.referLL);
        referLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The menu is closed first so only the share dialog is on screen.
                new ShareDialog(context).showDialog();
            }
        });

        LinearLayout termsLL = dialog.findViewById(R.id.termsLL);
        termsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StaticUtils.openUrlInBrowser(context, StaticUtils.TERMS_URL);
            }
        });

        LinearLayout privacyLL = dialog.findViewById(R.id.privacyLL);
        privacyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                StaticUtils.openUrlInBrowser(context, StaticUtils.PRIVACY_URL);
            }
        });
        Switch soundSwitch = dialog.findViewById(R.id.soundSwitch);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write back to preferences.
        soundSwitch.setChecked(MySharedPreferences.getIsSound());
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MySharedPreferences.setIsSound(isChecked);
            }
        });

        LinearLayout submitReferalLL = dialog.findViewById(R.id.submitReferalLL);
        // The referral row starts hidden and stays hidden on any exception while reading the
        // referral data.
        submitReferalLL.setVisibility(View.GONE);
        try {
            // Only a user with an empty referred-by value gets the referral row; the inner length
            // check then falls to the visible branch.
            if (StaticUtils.myDataResponse.getReferedBy().length() == 0) {
                if (StaticUtils.myDataResponse.getReferedBy().length() == 8) {
                    submitReferalLL.setVisibility(View.GONE);
                } else {
                    submitReferalLL.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){}
        EditText editReferal = dialog.findViewById(R.id.editReferal);
        LinearLayout submitLL = dialog.findViewById(R.id.submitLL);
        submitLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes shorter than eight characters are rejected locally, e.g. "AB12" gets an
                // error and no request is sent; eight or more characters go to the server.
                if (editReferal.getText().toString().length() < 8){
                    editReferal.setError("Enter valid referal code");
                }else {
                    submitReferralCode(editReferal.getText().toString());
                }
            }
        });

        //No Notification
        LinearLayout noNotificationLL = dialog.findViewById(R.id.noNotificationLL);
        // The row is offered only where the auto-start helper library reports a permission screen
        // for the device; tapping it hands over to StaticUtils.
        if (AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(context)){
            noNotificationLL.setVisibility(View.VISIBLE);
        }else {
            noNotificationLL.setVisibility(View.GONE);
        }
        noNotificationLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.setAutoStartPermission(context);
            }
        });

        try {
            TextView textAmount = dialog.findViewById(R.id.textAmountOnRefer);
            // Builds text such as " 50 in deposits" from the referral reward in the shared data.
            textAmount.setText(" "+StaticUtils.myDataResponse.getAmountOnRefer()+" in deposits");
        }catch (Exception e){}

        dialog.show();
    }

    /**
     * Posts the user id and code to the setReferal endpoint behind a loading dialog; every outcome
     * closes the loading dialog first.
     */
    public void submitReferralCode(String referalCode) {
        StaticUtils.showLoadingDialog(context,"Submitting...");
        Map<String,String> params = new HashMap<>();
        params.put("user_id",MySharedPreferences.getUserId(context));
        params.put("referralCode",referalCode);
        APIClient.getService().setReferal(params).enqueue(new Callback<MyDataResponse>() {
            @Override
            public void onResponse(Call<MyDataResponse> call, Response<MyDataResponse> response) {
                StaticUtils.closeLoadingDialog();
                // A null body, such as from an HTTP error response, closes the loading dialog
                // without any message.
                if (response.body()!=null){
                    MyDataResponse myDataResponse = response.body();
                    if (myDataResponse.isStatus()){
                        StaticUtils.setMyDeposits(myDataResponse.getDeposits());
                        // Any non-empty referred-by value makes the next showDialog keep the
                        // referral row hidden, so the code cannot be entered again from the menu.
                        StaticUtils.myDataResponse.setReferedBy("ABCDEFGH");
                        dialog.dismiss();
                        StaticUtils.showAlertDialog(context,"Success",myDataResponse.getMessage());
                        if (getMyData!=null){
                            // Lets the host refetch its data after the referral deposit is
                            // applied.
                            getMyData.getMyDataListener();
                        }
                    }else{
                        StaticUtils.makeToast(context,myDataResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyDataResponse> call, Throwable t) {
                StaticUtils.closeLoadingDialog();
                // Network failures are only logged; the user sees the loading dialog close with no
                // message.
                Log.e("NetError",String.valueOf(t.getMessage()));
            }
        });
    }

    public void setMyDataListener(GetMyData getMyData){
        this.getMyData = getMyData;
    }

    /**
     * Implemented by the host to reload user data after a successful referral.
     */
    public interface GetMyData{
        void getMyDataListener();
    }
}
