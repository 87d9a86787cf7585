/*
 * Shows a non-cancelable result dialog after a spin, with animated win graphics. showDialog parses
 * the amount string; a positive amount fills the win row and hides the no-coins text, while an
 * amount below one only relabels the button to OK, leaving the other views as the layout defines
 * them. The OK button is the only way to close it.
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
import android.widget.TextView;

import com.seldato.luckyspin.luckywheel.R;

public class WinningDialog {

    Dialog dialog;
    Activity context;

    public WinningDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }


    public void showDialog(String amount){

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_winnings);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // Animations are best effort; a missing view here does not stop the dialog.
        try{
            ImageView imgWon = dialog.findViewById(R.id.imgWon);
            imgWon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heartbeat_anim));
            LinearLayout winLL = dialog.findViewById(R.id.winLL);
            winLL.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
        }catch (Exception e){}
        // The string must hold an integer: "25" gives 25, shows the win row and puts "25" in the
        // price text, while "0" leaves those views as the layout sets them and labels the button
        // OK.
        int winningAmount = Integer.parseInt(amount);

        LinearLayout loadingLL = dialog.findViewById(R.id.loadingLL);
        Button btnOk = dialog.findViewById(R.id.btnOk);
         TextView textWonPrice = dialog.findViewById(R.id.textWonPrice);
         LinearLayout winLL = dialog.findViewById(R.id.winLL);
         TextView noCoinsText = dialog.findViewById(R.id.noCoinsText);
        if (winningAmount > 0){
            textWonPrice.setText(amount);
            winLL.setVisibility(View.VISIBLE);
            noCoinsText.setVisibility(View.GONE);
        }
        if (winningAmount < 1){
            btnOk.setText("OK");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
