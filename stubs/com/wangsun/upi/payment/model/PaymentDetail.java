package com.wangsun.upi.payment.model;

/** Stand-in for the UPI library's payment details: payee, reference and amount. */
public class PaymentDetail {

    public PaymentDetail(String vpa, String name, String payeeMerchantCode, String txnRefId,
                         String description, String amount) {
    }
}
