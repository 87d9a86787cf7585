/*
 * Shows a non-cancelable app update prompt whose title, message, link and required flag come from
 * the app update data in the shared StaticUtils.myDataResponse. OK opens the link through an
 * ACTION_VIEW intent; Cancel closes the prompt and is hidden when the update is required, leaving
 * no way to close it from the dialog.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.seldato.luckyspin.luckywheel.R;
import com.seldato.luckyspin.luckywheel.StaticUtils;

public class UpdateDialog {

    Dialog dialog;
    Activity context;

    public UpdateDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(){

        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_update);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // Title and message are filled inside a try so missing update data leaves the layout
        // defaults rather than stopping the dialog.
        try{
            TextView textTitle = dialog.findViewById(R.id.textTitle);
            textTitle.setText(StaticUtils.myDataResponse.getAppUpdateData().getTitle());
            textTitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.blink));
           TextView textMessage = dialog.findViewById(R.id.textMessage);
           textMessage.setText(StaticUtils.myDataResponse.getAppUpdateData().getMessage());
        }catch (Exception e){}
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                   // On success the prompt stays open, so it is still on screen when the user
                   // comes back without updating.
                   context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StaticUtils.myDataResponse.getAppUpdateData().getAppLink())));
                }catch (Exception e){
                    // If the intent cannot be started, for example when no app handles the link,
                    // the prompt is closed instead.
                    dialog.dismiss();
                }
            }
        });
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        if (StaticUtils.myDataResponse.getAppUpdateData().isRequired()){
            btnCancel.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
