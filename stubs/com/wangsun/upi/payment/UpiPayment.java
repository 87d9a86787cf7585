package com.wangsun.upi.payment;

import android.app.Activity;

import com.wangsun.upi.payment.model.PaymentDetail;
import com.wangsun.upi.payment.model.TransactionDetails;

import java.util.ArrayList;

/**
 * Stand-in for a UPI payment library, billing that can't be had here: no payment is ever made,
 * so pay() reports an error to the listener.
 */
public class UpiPayment {

    private OnUpiPaymentListener listener;

    public UpiPayment(Activity activity) {
    }

    public UpiPayment setPaymentDetail(PaymentDetail paymentDetail) {
        return this;
    }

    public UpiPayment setUpiApps(ArrayList<String> upiApps) {
        return this;
    }

    public UpiPayment setCallBackListener(OnUpiPaymentListener listener) {
        this.listener = listener;
        return this;
    }

    public void pay() {
        listener.onError("Payment not completed");
    }

    public interface OnUpiPaymentListener {
        void onSuccess(TransactionDetails transactionDetails);

        void onSubmitted(TransactionDetails transactionDetails);

        void onError(String errorMessage);
    }
}
