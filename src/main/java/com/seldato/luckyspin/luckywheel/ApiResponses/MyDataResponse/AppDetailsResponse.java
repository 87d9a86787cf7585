/*
 * Holds the app's remote configuration as Gson reads it from JSON: switches for ads, rating,
 * sharing and medium-rectangle ads, an ad frequency, and ad unit and placement IDs for Facebook,
 * Google, Unity and StartApp. It also holds a share link, a provider name and a message. Each
 * annotated field is bound to the JSON key in its @SerializedName, which can differ from the Java
 * name. Every field has a plain getter and setter with no checks or conversion.
 */
package com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppDetailsResponse {

    private boolean isRefer;
    private String referMsg;

    /**
     * A missing boolean key leaves its flag false, so an absent is_ads makes isAds() return false.
     */
    @SerializedName("is_ads")
    @Expose
    private boolean isAds;
    @SerializedName("is_rating")
    @Expose
    private boolean isRating;
    @SerializedName("is_share")
    @Expose
    private boolean isShare;
    @SerializedName("medium_rect")
    @Expose
    private boolean mediumRect;
    /**
     * The JSON key is spelled ad_frec; when it is absent adFrec stays 0.
     */
    @SerializedName("ad_frec")
    @Expose
    private int adFrec;
    /**
     * Facebook IDs for the medium rectangle, rewarded, native, banner and full units are kept as
     * opaque strings and are null when their key is missing.
     */
    @SerializedName("fb_medium_rect_id")
    @Expose
    private String fbMediumRectId;
    @SerializedName("fb_rewarded_id")
    @Expose
    private String fbRewardedId;

    @SerializedName("fb_native_id")
    @Expose
    private String fbNativeId;

    /**
     * Both Unity placement fields keep the Placment spelling in their Java and accessor names,
     * while their JSON keys are spelled placement.
     */
    @SerializedName("unity_rewarded_placement_id")
    @Expose
    private String unityRewardedPlacmentId;
    @SerializedName("unity_non_rewarded_placement_id")
    @Expose
    private String unityNonRewardedPlacmentId;
    /**
     * Unlike most keys here, shareLink and adProvider are camelCase in the JSON, matching the Java
     * names.
     */
    @SerializedName("shareLink")
    @Expose
    private String shareLink;
    /**
     * adProvider is stored as free text; nothing here limits it to a known set of values.
     */
    @SerializedName("adProvider")
    @Expose
    private String adProvider;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("google_banner_id")
    @Expose
    private String googleBannerId;
    @SerializedName("google_full_id")
    @Expose
    private String googleFullId;
    @SerializedName("fb_banner_id")
    @Expose
    private String fbBannerId;
    @SerializedName("fb_full_id")
    @Expose
    private String fbFullId;
    @SerializedName("unity_game_id")
    @Expose
    private String unityGameId;
    /**
     * The two StartApp IDs are independent strings, either of which is null when the JSON omits
     * it.
     */
    @SerializedName("startapp_app_id")
    @Expose
    private String startappAppId;
    @SerializedName("startapp_account_id")
    @Expose
    private String startappAccountId;

    /**
     * Bean-style accessor: for the boolean field isRefer the getter is isRefer() and the setter is
     * setRefer(), the pattern the other flags follow too.
     */
    public boolean isRefer() {
        return isRefer;
    }

    public void setRefer(boolean refer) {
        isRefer = refer;
    }

    public String getReferMsg() {
        return referMsg;
    }

    public void setReferMsg(String referMsg) {
        this.referMsg = referMsg;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public boolean isRating() {
        return isRating;
    }

    public void setRating(boolean rating) {
        isRating = rating;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public boolean isMediumRect() {
        return mediumRect;
    }

    public void setMediumRect(boolean mediumRect) {
        this.mediumRect = mediumRect;
    }

    /**
     * Returns the count exactly as parsed; it is not clamped, so zero or negative values pass
     * straight through to callers.
     */
    public int getAdFrec() {
        return adFrec;
    }

    public void setAdFrec(int adFrec) {
        this.adFrec = adFrec;
    }

    public String getFbMediumRectId() {
        return fbMediumRectId;
    }

    public void setFbMediumRectId(String fbMediumRectId) {
        this.fbMediumRectId = fbMediumRectId;
    }

    public String getFbRewardedId() {
        return fbRewardedId;
    }

    public void setFbRewardedId(String fbRewardedId) {
        this.fbRewardedId = fbRewardedId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }



    public String getUnityRewardedPlacmentId() {
        return unityRewardedPlacmentId;
    }

    public void setUnityRewardedPlacmentId(String unityRewardedPlacmentId) {
        this.unityRewardedPlacmentId = unityRewardedPlacmentId;
    }

    public String getUnityNonRewardedPlacmentId() {
        return unityNonRewardedPlacmentId;
    }

    public void setUnityNonRewardedPlacmentId(String unityNonRewardedPlacmentId) {
        this.unityNonRewardedPlacmentId = unityNonRewardedPlacmentId;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getAdProvider() {
        return adProvider;
    }

    public void setAdProvider(String adProvider) {
        this.adProvider = adProvider;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getGoogleBannerId() {
        return googleBannerId;
    }

    public void setGoogleBannerId(String googleBannerId) {
        this.googleBannerId = googleBannerId;
    }

    public String getGoogleFullId() {
        return googleFullId;
    }

    public void setGoogleFullId(String googleFullId) {
        this.googleFullId = googleFullId;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbFullId() {
        return fbFullId;
    }

    public void setFbFullId(String fbFullId) {
        this.fbFullId = fbFullId;
    }

    public String getUnityGameId() {
        return unityGameId;
    }

    public void setUnityGameId(String unityGameId) {
        this.unityGameId = unityGameId;
    }

    public String getStartappAccountId() {
        return startappAccountId;
    }

    public void setStartappAccountId(String startappAccountId) {
        this.startappAccountId = startappAccountId;
    }

    public String getStartappAppId() {
        return startappAppId;
    }

    public void setStartappAppId(String startappAppId) {
        this.startappAppId = startappAppId;
    }
}
