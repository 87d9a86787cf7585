/*
 * Declares each backend endpoint as a Retrofit GET call whose relative path comes from
 * ApiConstants and is resolved against BASE_URL. Each returned Call sends nothing until it is
 * executed or enqueued by the caller.
 */
package com.seldato.luckyspin.luckywheel.WebServices;

import com.seldato.luckyspin.luckywheel.ApiResponses.GeneralResponse;
import com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse.AppDetailsResponse;
import com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse.MyDataResponse;
import com.seldato.luckyspin.luckywheel.ApiResponses.WinnerListResponse.WinnerListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface APIInterface {


    /**
     * Every entry in the map is sent as a URL query parameter, so login data travels in the query
     * string.
     */
    @GET(ApiConstants.SUB_URL_LOGIN)
    Call<GeneralResponse> login(@QueryMap Map<String, String> params);


    /**
     * These five endpoints return the same MyDataResponse shape, so one parsing path can handle
     * any of them.
     */
    @GET(ApiConstants.SUB_URL_GET_MY_DATA)
    Call<MyDataResponse> getMyData(@QueryMap Map<String, String> params);

    @GET(ApiConstants.SUB_URL_SET_MY_DATA)
    Call<MyDataResponse> setMyData(@QueryMap Map<String, String> params);

    @GET(ApiConstants.SUB_URL_ADD_MONEY)
    Call<MyDataResponse> addMoney(@QueryMap Map<String, String> params);

    @GET(ApiConstants.SUB_URL_REQUEST_WITHDRAWAL)
    Call<MyDataResponse> requestWithdrawal(@QueryMap Map<String, String> params);

    @GET(ApiConstants.SUB_URL_SET_REFERAL)
    Call<MyDataResponse> setReferal(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters, so every caller gets the same request.
     */
    @GET(ApiConstants.SUB_URL_WINNERS)
    Call<WinnerListResponse> getWinners();

    @GET(ApiConstants.SUB_URL_APP_DETAILS)
    Call<AppDetailsResponse> getAppDetails();

}
