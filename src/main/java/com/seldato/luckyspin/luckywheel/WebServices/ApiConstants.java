/*
 * Holds the base URL and page paths as compile-time constants, which lets APIInterface use them
 * inside its GET annotations.
 */
package com.seldato.luckyspin.luckywheel.WebServices;

public class ApiConstants {

    //BaseUrls
    public static final String BASE_URL = "https://backend.example/apps/spinwheel/";


    //PagePath
    public static final String SUB_URL_LOGIN = "login.php";

    /**
     * Paths have no leading slash, so Retrofit appends them after the base URL's own path;
     * BASE_URL must keep its trailing slash for Retrofit to accept it.
     */
    public static final String SUB_URL_GET_MY_DATA = "get-my-data.php";
    public static final String SUB_URL_SET_MY_DATA = "set-my-data.php";
    public static final String SUB_URL_ADD_MONEY = "add-money-new.php";
    public static final String SUB_URL_REQUEST_WITHDRAWAL = "request-withdrawal.php";

    public static final String SUB_URL_SET_REFERAL = "set-referal.php";

    public static final String SUB_URL_WINNERS = "winners.php";
    public static final String SUB_URL_APP_DETAILS = "share-scratchapp-kk.php";
}
