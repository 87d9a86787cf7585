/*
 * Shows a non-cancelable alert when the user lacks funds, with a blinking image and two choices.
 * OK just closes it; Add Money closes it and opens either the deposit dialog or the rewarded video
 * dialog passed in by the caller, chosen by the isSpin flag in the shared
 * StaticUtils.myDataResponse.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldato.luckyspin.luckywheel.R;
import com.seldato.luckyspin.luckywheel.StaticUtils;

public class NoMoneyAlertDialog {

    Dialog dialog;
    Activity context;

    public NoMoneyAlertDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(AddMoneyDialog addMoneyDialog, WatchVideoDialog watchVideoDialog){

        // Each call builds its own Dialog, and the button listeners below close that instance.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_no_money_alert);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        try {
            ImageView img = dialog.findViewById(R.id.img);
            img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
        }catch (Exception e){}
        LinearLayout loadingLL = dialog.findViewById(R.id.loadingLL);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnAddMoney = dialog.findViewById(R.id.btnAddMoney);
        btnAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // With isSpin true the user is sent to deposit money, otherwise to a rewarded
                // video; both dialogs must be non-null since either may be opened on click.
                if (StaticUtils.myDataResponse.isSpin){
                    addMoneyDialog.showDialog();
                }else {
                    watchVideoDialog.showDialog();
                }
            }
        });

        dialog.show();
    }
}
