package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay Checkout, a billing service that can't be had here: no payment is ever
 * made, so open() reports a payment error to the activity.
 */
public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    public void setImage(int image) {
    }

    public void setKeyID(String keyId) {
    }

    public void open(Activity activity, JSONObject options) {
        ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_CANCELED,
                "No payment was made", new PaymentData());
    }
}
