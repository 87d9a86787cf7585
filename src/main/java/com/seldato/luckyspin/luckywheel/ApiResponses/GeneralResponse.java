package com.seldato.luckyspin.luckywheel.ApiResponses;

/**
 * Plain status and message answer. No annotations: each field name is the JSON key it reads.
 */
public class GeneralResponse {

    public boolean status;
    public String message;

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
