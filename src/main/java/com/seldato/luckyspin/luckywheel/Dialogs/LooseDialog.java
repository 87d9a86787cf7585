/*
 * Builds a full-screen, transparent result dialog whose only exit is its OK button. The Dialog is
 * created once in the constructor, and its content and listener are set again on each showDialog
 * call.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.seldato.luckyspin.luckywheel.R;

/**
 * Result dialog shown after a spin that won nothing.
 */
public class LooseDialog {

    Dialog dialog;
    Activity context;

    public LooseDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(){

        dialog.setContentView(R.layout.dialog_loose);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Because the dialog cannot be cancelled, back presses and outside taps do nothing, so
        // btnOk's dismiss is the only way to close it.
        dialog.setCancelable(false);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
