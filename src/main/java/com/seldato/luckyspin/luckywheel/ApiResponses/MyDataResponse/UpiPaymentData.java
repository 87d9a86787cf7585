package com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse;

/**
 * Payment block. No annotations: each field name is the JSON key it reads. A missing
 * minimumDepositAmount reads as 0.
 */
public class UpiPaymentData {

    public String upiId;
    public String merchantName;
    public String merchantCode;
    public String paymentMode;
    public String razorpayId;
    public int minimumDepositAmount;

    public String getUpiId() {
        return upiId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getRazorpayId() {
        return razorpayId;
    }

    public int getMinimumDepositAmount() {
        return minimumDepositAmount;
    }
}
