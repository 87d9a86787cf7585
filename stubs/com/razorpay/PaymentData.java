package com.razorpay;

/** Stand-in for Razorpay's PaymentData, handed to the payment listener. */
public class PaymentData {
}
