/*
 * Builds a UPI payment link and hands it to whichever payment app the user picks. Payee id, name
 * and merchant code come from the cached server data when it is present, and from built-in
 * defaults otherwise. The transaction id and reference are both the current time in milliseconds.
 * Before launching, it records in StaticUtils how much to credit and how much to charge. The
 * result returns to the calling activity's onActivityResult under UPI_PAYMENT.
 */
package com.seldato.luckyspin.luckywheel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Date;

public class UpiPayment {

    Activity context;
    int amount = 0;
    boolean isOffer = false;

    public UpiPayment(Activity context, int amount,boolean isOffer)
    {
        this.context = context;
        this.amount = amount;
        this.isOffer = isOffer;
    }

    public void startUpiPayment()
    {
        String txnId = "42342342423423534";
        String txnRef = "423423425223434";
        try
        {
            // The two values come from separate Date calls, so they usually match but can differ
            // by a millisecond.
            txnId = String.valueOf(new Date().getTime());
            txnRef = String.valueOf(new Date().getTime());
        }catch (Exception e){}

        String upi_id = "merchant@upi.example";
        String merchantName = "Example Merchant";
        String mc_code = "";

        if (StaticUtils.myDataResponse != null)
        {
            try {
                // A missing part of the cached data throws and is caught. Fields read before the
                // failure keep their new values, and the rest keep their defaults.
                upi_id = StaticUtils.myDataResponse.getUpiPaymentData().getUpiId();
                merchantName = StaticUtils.myDataResponse.getUpiPaymentData().getMerchantName();
                mc_code = StaticUtils.myDataResponse.getUpiPaymentData().getMerchantCode();
            }catch (Exception e)
            {

            }
        }


        Uri uri = Uri.parse("upi://pay")
                .buildUpon()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa",upi_id)
                .appendQueryParameter("pn", merchantName)
                .appendQueryParameter("mc",mc_code)
                .appendQueryParameter("tn","Payment")
                .appendQueryParameter("ti",txnId)
                .appendQueryParameter("tr",txnRef)
                .appendQueryParameter("am",String.valueOf(amount)+".00")
                .appendQueryParameter("cu","INR")
                .build();

        // build the payment intent
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);

        // will always show a dialog to user to choose an app
        Intent chooser = Intent.createChooser(upiPayIntent, "Pay With");

        // An offer credits and charges the server's offer figures instead of amount. These are
        // parsed from strings and need myDataResponse to be set.
        if (isOffer)
        {
            StaticUtils.AMOUNT_TO_ADD = Integer.parseInt(StaticUtils.myDataResponse.getOfferData().getAmountInDeposits());
            StaticUtils.AMOUNT_TO_PAY = Integer.parseInt(StaticUtils.myDataResponse.getOfferData().getAmountToPay());
        }else
            StaticUtils.AMOUNT_TO_PAY = StaticUtils.AMOUNT_TO_ADD = amount;

        // resolveActivity checks that some app can handle the chooser before it is launched.
        if (null != chooser.resolveActivity(context.getPackageManager())) {
            context.startActivityForResult(chooser, StaticUtils.UPI_PAYMENT);
        } else {
            StaticUtils.makeToast(context,"No UPI app found, please install one to continue");
        }
    }
}
