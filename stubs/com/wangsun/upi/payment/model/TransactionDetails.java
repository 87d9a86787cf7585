package com.wangsun.upi.payment.model;

/** Stand-in for the UPI library's transaction details, handed to the payment listener. */
public class TransactionDetails {

    /** The UPI app's id for the transaction; this stand-in never completes one, so it has none. */
    public String getTransactionId() {
        return null;
    }
}
