/*
 * Shows a bottom-anchored deposit sheet where the user types or picks an amount and hands it to a
 * PaymentTracker callback. showDialog inflates the layout into the single Dialog made in the
 * constructor, wires the close, preset, submit and offer buttons, then shows it. The validation
 * and offer rules read the shared StaticUtils.myDataResponse and the StaticUtils winnings and
 * deposit totals, so that data must be loaded before the dialog opens. The callback is read from
 * the field at click time, so setPaymentTrackerListener may be called before or after showDialog.
 */
package com.seldato.luckyspin.luckywheel.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldato.luckyspin.luckywheel.R;
import com.seldato.luckyspin.luckywheel.StaticUtils;

public class AddMoneyDialog {

    Dialog dialog;
    Activity context;
    /**
     * Receives the chosen amounts; when null, a valid submit or offer tap only closes the dialog.
     */
    PaymentTracker paymentTracker;

    public AddMoneyDialog(Activity context){
        this.context = context;
        dialog = new Dialog(context);
    }

    public void showDialog(){

        // Setting the content view again on each call rebuilds every view, so listeners are
        // attached afresh and earlier text or errors are dropped.
        dialog.setContentView(R.layout.dialog_add_money);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;

        dialog.getWindow().setAttributes(params);
        // Runs after setAttributes, so the final window is full width and full height; the
        // WRAP_CONTENT height above does not survive.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A transparent window background lets the layout's own shapes show against the activity.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        EditText editAmount = dialog.findViewById(R.id.editAmount);
        editAmount.requestFocus();
        ImageView imgClose = dialog.findViewById(R.id.imageClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The preset buttons only fill the field; the user still has to press submit, so the
        // minimum check applies to them too.
        Button btn50 = dialog.findViewById(R.id.btn50);
        btn50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAmount.setText("50");
            }
        });
        Button btn100 = dialog.findViewById(R.id.btn100);
        btn100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAmount.setText("100");
            }
        });
        Button btn200 = dialog.findViewById(R.id.btn200);
        btn200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAmount.setText("200");
            }
        });
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a minimum deposit of 100, an empty field or "50" sets an error and
                // keeps the dialog open, while "200" passes.
                if(editAmount.getText().toString().isEmpty() ||
                Integer.parseInt(editAmount.getText().toString()) < StaticUtils.myDataResponse.getUpiPaymentData().getMinimumDepositAmount()){
                    editAmount.setError("Minimum deposit is "+StaticUtils.myDataResponse.getUpiPaymentData().getMinimumDepositAmount());
                    editAmount.requestFocus();
                }else{
                    editAmount.clearFocus();
                    // The dialog is dismissed before the callback runs, so the host gets the
                    // amount with the sheet already gone.
                    dialog.dismiss();
                    try {
                        if (paymentTracker != null) {
                            int amount = Integer.parseInt(editAmount.getText().toString());
                            // A typed deposit is charged and credited one to one, so both
                            // arguments carry the same value.
                            paymentTracker.payNowClickListener(amount,amount);
                        }
                    }catch (Exception e){
                        StaticUtils.makeToast(context,"Something went wrong, TRY AGAIN");
                    }
                }
            }
        });

        LinearLayout offerLL = dialog.findViewById(R.id.offerLL);
        // Hidden up front so that any exception while checking the offer data leaves the offer
        // block invisible.
        offerLL.setVisibility(View.GONE);
        // The offer appears only when the server enables it, current winnings are below the offer
        // limit and the user has no deposits yet; for example limit "100", winnings 40 and
        // deposits 0 show it.
        try {
            //status from api
            if (StaticUtils.myDataResponse.getOfferData().isStatus() && StaticUtils.getMyWinnings() < Integer.parseInt(StaticUtils.myDataResponse.getOfferData().getOfferLimitAmount()) &&
                    StaticUtils.getMyDeposits() == 0) {
                offerLL.setVisibility(View.VISIBLE);
                TextView textOfferTitle = dialog.findViewById(R.id.textOfferTitle);
                textOfferTitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.heartbeat_anim));
                TextView textOfferMessage = dialog.findViewById(R.id.textOfferMessage);
                textOfferMessage.setText(Html.fromHtml(StaticUtils.myDataResponse.getOfferData().getMessage()));
                Button btnOfferPay = dialog.findViewById(R.id.btnOfferPay);
                btnOfferPay.setText(StaticUtils.myDataResponse.getOfferData().getBtnName());
                btnOfferPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (paymentTracker != null) {
                            int amountInDeposits = Integer.parseInt(StaticUtils.myDataResponse.getOfferData().getAmountInDeposits());
                            int amountToPay = Integer.parseInt(StaticUtils.myDataResponse.getOfferData().getAmountToPay());
                            // Unlike the typed path, the offer passes two separate server values,
                            // so the amount credited to deposits can differ from the amount
                            // charged.
                            paymentTracker.payNowClickListener(amountInDeposits,amountToPay);
                        }
                    }
                });
            } else {
                offerLL.setVisibility(View.GONE);
            }
        }catch (Exception e){}

        dialog.show();
    }

    public void setPaymentTrackerListener(PaymentTracker paymentTrackerListener){
        paymentTracker = paymentTrackerListener;
    }

    /**
     * Implemented by the host to start the payment for the given credited and charged amounts.
     */
    public interface PaymentTracker{
        void payNowClickListener(int amountInDeposits, int amountToPay);
    }
}
