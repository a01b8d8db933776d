/*
 * Lazily builds one RemoteAServices proxy on OkHttp, with logging off, aimed at the primary host,
 * and caches it in a static field for every later caller.
 */
package com.selvevik.cloneapp.network;

import com.selvevik.cloneapp.model.ServerConfig;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RemoteAServicesProvider {
    /**
     * Copied once, when this class is initialised, so later changes to ServerConfig.primaryHost do
     * not reach it. CloneApplication's assignment must happen before this class first loads.
     */
    private static final String endpointUrl = ServerConfig.primaryHost;
    private static RemoteAServices sharedServices;

    /**
     * The flag matters only on the first call. If the first call passes false, every later caller
     * gets the 10-second client even when it asks for the long timeout.
     */
    public static RemoteAServices getRemoteAServices(boolean longTimeout) {
        if (sharedServices != null) {
            return sharedServices;
        }

        OkHttpClient httpClient = new OkHttpClient();

        if (longTimeout) {
            // Sets 15000 ms, that is 15 seconds, for both connecting and reading. The short branch
            // uses 10 seconds.
            httpClient.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(15000L, TimeUnit.MILLISECONDS);
        } else {
            httpClient.setConnectTimeout(10000L, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(10000L, TimeUnit.MILLISECONDS);
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(endpointUrl)
                .build();
        // Caches the proxy so the client and adapter are built only once.
        sharedServices = restAdapter.create(RemoteAServices.class);
        return sharedServices;
    }
}
