package com.wangsun.upi.payment.model;

/** Stand-in for the UPI library's transaction details, handed to the payment listener. */
public class TransactionDetails {
}
