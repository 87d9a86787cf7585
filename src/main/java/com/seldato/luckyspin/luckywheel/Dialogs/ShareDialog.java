/*
 * Shows a full-screen dialog with the user's referral code and the deposit reward per friend.
 * Share sends a plain-text message through the system chooser, and the close icon dismisses the
 * dialog. All text is read from StaticUtils.myDataResponse, including its data block. That
 * response must therefore be loaded before showDialog is called or the Share button is tapped.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldato.luckyspin.luckywheel.R;
import com.seldato.luckyspin.luckywheel.StaticUtils;

/**
 * Shows the user's referral code and shares it with the server's refer message and share link.
 */
public class ShareDialog {

    Dialog dialog;
    Activity context;

    public ShareDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(){

        dialog.setContentView(R.layout.dialog_share);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView textReferalCode = dialog.findViewById(R.id.textReferalCode);
        textReferalCode.setText(StaticUtils.myDataResponse.getReferalCode());
        TextView textAmountOnRefer = dialog.findViewById(R.id.textAmountOnRefer);
        // The reward is concatenated in its string form, so an amount of 20 reads "Get 20 in
        // deposits for each friend".
        textAmountOnRefer.setText("Get "+StaticUtils.myDataResponse.getAmountOnRefer()+" in deposits for each friend");

        ImageView imgClose = dialog.findViewById(R.id.imageClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnShare = dialog.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The message joins the refer message, the referral code and the share link with
                // single spaces. It is built at click time, so it reflects whatever myDataResponse
                // holds then.
                intent.putExtra(Intent.EXTRA_TEXT, StaticUtils.myDataResponse.getData().getReferMsg()+" "
                        +StaticUtils.myDataResponse.getReferalCode()+" "+StaticUtils.myDataResponse.getData().getShareLink());
                // createChooser asks the user to pick the target app each time instead of using a
                // default.
                context.startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        dialog.show();
    }
}
