/*
 * Shows a bottom dialog where the user enters a UPI id and withdraws the whole current winnings
 * balance. showDialog sets up the window and checks the input. Only when the id is non-empty and
 * StaticUtils.getMyWinnings() is at least StaticUtils.WINNING_AMOUNT does requestWithdrawal post
 * user_id, amount and upi_id. On a successful answer, the shared winnings, the caller's
 * textWinnings view and the dialog are all updated. The shared loading dialog opens before the
 * call and is closed in both callbacks.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Bottom dialog that requests a withdrawal of all winnings to a UPI id.
 */
public class WithdrawDialog {

    Dialog dialog;
    Activity context;

    public WithdrawDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(TextView textWinnings){

        dialog.setContentView(R.layout.dialog_withdraw);

        // The current window attributes are copied first, so only width, height, gravity and
        // animation are overridden. Gravity BOTTOM anchors the dialog to the bottom edge, and the
        // DialogAnimation style supplies its window animation.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(params);
        // setLayout runs after setAttributes and sets both width and height to MATCH_PARENT,
        // replacing the WRAP_CONTENT height set above.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView imgClose = dialog.findViewById(R.id.imageClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView textAmount = dialog.findViewById(R.id.textWinnings);
        textAmount.setText("Winnings: "+StaticUtils.getMyWinnings());
        EditText editUpiId = dialog.findViewById(R.id.editUpiId);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an empty id is reported first, then a balance below the
                // minimum. Both errors appear on the UPI field, so with winnings of 40 against a
                // minimum of 100 the second error shows and no request is sent.
                if (editUpiId.getText().toString().isEmpty()){
                    editUpiId.setError("Enter your UPI id");
                }else if (StaticUtils.getMyWinnings() < StaticUtils.WINNING_AMOUNT){
                    editUpiId.setError("Minimum withdrawal is "+StaticUtils.WINNING_AMOUNT);
                }else {
                    requestWithdrawal(editUpiId.getText().toString(), textWinnings);
                }
            }
        });

        dialog.show();
    }

    private void requestWithdrawal(String upiId, TextView textWinnings) {
        StaticUtils.showLoadingDialog(context,"Submitting...");
        Map<String,String> params = new HashMap<>();
        params.put("user_id",MySharedPreferences.getUserId(context));
        // The amount is the full winnings at submit time, not a figure the user typed.
        params.put("amount",String.valueOf(StaticUtils.getMyWinnings()));
        params.put("upi_id",upiId);
        APIClient.getService().requestWithdrawal(params).enqueue(new Callback<MyDataResponse>() {
            @Override
            public void onResponse(Call<MyDataResponse> call, Response<MyDataResponse> response) {
                StaticUtils.closeLoadingDialog();
                // When the body is null, for example on an HTTP error status, the loader closes
                // and nothing else happens.
                if (response.body()!=null){
                    MyDataResponse myDataResponse = response.body();
                    if (myDataResponse.isStatus()){
                        // The balance after withdrawal comes from the server's answer rather than
                        // a local subtraction. It is written both to StaticUtils and to the
                        // caller's view.
                        StaticUtils.setMyWinnings(myDataResponse.getWinnings());
                        textWinnings.setText(String.valueOf(myDataResponse.getWinnings()));
                        dialog.dismiss();
                        StaticUtils.showAlertDialog(context,"Success",myDataResponse.getMessage());
                    }else{
                        StaticUtils.makeToast(context,myDataResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyDataResponse> call, Throwable t) {
                // On a network failure the dialog stays open so the user can submit again, and
                // only a log entry is written.
                StaticUtils.closeLoadingDialog();
                Log.e("NetError",String.valueOf(t.getMessage()));
            }
        });
    }
}
