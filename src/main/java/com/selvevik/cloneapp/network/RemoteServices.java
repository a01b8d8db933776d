/*
 * Retrofit 1 interface with two form-encoded POSTs whose path segment is passed per call. Each
 * sends its named string fields and hands the untyped reply to the callback.
 */
package com.selvevik.cloneapp.network;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import retrofit.http.Path;

public interface RemoteServices {

    @FormUrlEncoded
    @POST("/{path}")
    void getData(@Path(value = "path", encode = false) String path, @Field("datas") String datas, @Field("token") String token, Callback<Object> callback);

    @FormUrlEncoded
    @POST("/{path}")
    void getStick(@Path(value = "path", encode = false) String path, @Field("sarake") String sarake, @Field("nomoxop") String nomoxop, @Field("type") String type, @Field("showkara") String showkara, Callback<Object> callback);
}
