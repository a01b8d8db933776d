/*
 * Retrofit 1 interface with one asynchronous GET, whose reply reaches the callback untyped as
 * Object.
 */
package com.selvevik.cloneapp.network;

import retrofit.Callback;
import retrofit.http.GET;

public interface RemoteAServices {
    @GET("/wastatus.php")
    void getAds(Callback<Object> callback);
}
