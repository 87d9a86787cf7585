/*
 * Lazily builds a single shared Retrofit proxy for APIInterface, using Gson to turn JSON responses
 * into the response classes.
 */
package com.seldato.luckyspin.luckywheel.WebServices;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    /**
     * Public and mutable: setting it back to null makes the next getService call build a fresh
     * proxy.
     */
    public static APIInterface apiInterface = null;

    public static APIInterface getService() {
        if (apiInterface == null) {
            apiInterface = new Retrofit.Builder()
                    .baseUrl(ApiConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIInterface.class);
        }
        return apiInterface;
    }

}
