/*
 * Holds the offer section of the data response: a status flag, message, button label and three
 * amounts, all public and also reachable through plain getters and setters. With no Gson
 * annotations, the fields bind to JSON keys of the same name.
 */
package com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse;

public class OfferData {

    public boolean status;
    public String message;
    /**
     * Amounts stay as strings with no parsing here, so callers must convert them and handle bad
     * values themselves.
     */
    public String amountToPay;
    public String amountInDeposits;
    public String offerLimitAmount;
    public String btnName;

    public String getOfferLimitAmount() {
        return offerLimitAmount;
    }

    public void setOfferLimitAmount(String offerLimitAmount) {
        this.offerLimitAmount = offerLimitAmount;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAmountToPay() {
        return amountToPay;
    }

    public void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }

    public String getAmountInDeposits() {
        return amountInDeposits;
    }

    public void setAmountInDeposits(String amountInDeposits) {
        this.amountInDeposits = amountInDeposits;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
