/*
 * Retrofit 1 interface that asks the IP host for /json and passes the untyped reply to the
 * callback.
 */
package com.selvevik.cloneapp.network;

import retrofit.Callback;
import retrofit.http.GET;

public interface RemoteIpServices {
    @GET("/json")
    void getIp(Callback<Object> callback);
}
