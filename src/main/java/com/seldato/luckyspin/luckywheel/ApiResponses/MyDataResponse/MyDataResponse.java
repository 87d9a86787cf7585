/*
 * Models the top-level JSON response for the user's data: nested app update, UPI payment, offer
 * and app-detail objects, plus balances, referral fields and spin limits. Numbers arrive as
 * strings and are converted in the getters. The getters follow different failure rules.
 */
package com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyDataResponse {

    @SerializedName("appUpdateData")
    @Expose
    public AppUpdateData appUpdateData;
    @SerializedName("upiPaymentData")
    @Expose
    public UpiPaymentData upiPaymentData;
    @SerializedName("offerData")
    @Expose
    public OfferData offerData;
    @SerializedName("data")
    @Expose
    public AppDetailsResponse data;

    public String deposits,winnings,message,referedBy,referalCode;

    /**
     * Gson builds this class through its implicit no-argument constructor, so these defaults stay
     * when the JSON omits the keys: min 50, max 100.
     */
    public String maxRandom="100",minRandom="50";
    public boolean isSpin;
    public boolean isSpin() {
        return isSpin;
    }

    public void setSpin(boolean spin) {
        isSpin = spin;
    }

    public String paymentMode;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * The default of "10" is kept as a string, and its getter returns it unparsed.
     */
    public String amountOnRefer="10";
    public String getAmountOnRefer() {
        return amountOnRefer;
    }

    public void setAmountOnRefer(String amountOnRefer) {
        this.amountOnRefer = amountOnRefer;
    }

    /**
     * Parses with no fallback: "50" gives 50, but null or "5.5" throws NumberFormatException.
     * Nothing here checks that min does not exceed max.
     */
    public int getMinRandom() {
        return Integer.parseInt(minRandom);
    }

    public void setMinRandom(String minRandom) {
        this.minRandom = minRandom;
    }

    public int getMaxRandom() {
        return Integer.parseInt(maxRandom);
    }

    public void setMaxRandom(String maxRandom) {
        this.maxRandom = maxRandom;
    }

    public String getReferalCode() {
        return referalCode;
    }

    public void setReferalCode(String referalCode) {
        this.referalCode = referalCode;
    }

    public String getReferedBy() {
        return referedBy;
    }

    public void setReferedBy(String referedBy) {
        this.referedBy = referedBy;
    }

    public AppUpdateData getAppUpdateData() {
        return appUpdateData;
    }

    public void setAppUpdateData(AppUpdateData appUpdateData) {
        this.appUpdateData = appUpdateData;
    }

    public UpiPaymentData getUpiPaymentData() {
        return upiPaymentData;
    }

    public void setUpiPaymentData(UpiPaymentData upiPaymentData) {
        this.upiPaymentData = upiPaymentData;
    }

    public OfferData getOfferData() {
        return offerData;
    }

    public void setOfferData(OfferData offerData) {
        this.offerData = offerData;
    }

    public AppDetailsResponse getData() {
        return data;
    }

    public void setData(AppDetailsResponse data) {
        this.data = data;
    }

    public boolean status;

    /**
     * Unlike the random limits, failures fall back to 0: "250" gives 250, while null or "12.5"
     * give 0, so a bad value reads the same as a zero balance.
     */
    public int getDeposits() {
        int amount = 0;
        try {
            amount = Integer.parseInt(deposits);
        }catch (Exception e){

        }

        return amount;
    }

    public void setDeposits(String deposits) {
        this.deposits = deposits;
    }

    public int getWinnings() {
        int amount = 0;
        try {
            amount = Integer.parseInt(winnings);
        }catch (Exception e){
        }
        return amount;
    }

    public void setWinnings(String winnings) {
        this.winnings = winnings;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
