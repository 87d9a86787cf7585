package com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse;

/**
 * Update block. No annotations: each field name is the JSON key it reads. Missing keys leave
 * null, and status and required false.
 */
public class AppUpdateData {

    public boolean status;
    public String newVersion;
    public String title;
    public String message;
    public String appLink;
    public boolean required;

    public boolean isStatus() {
        return status;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getAppLink() {
        return appLink;
    }

    public boolean isRequired() {
        return required;
    }
}
