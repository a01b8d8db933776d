/*
 * Lazily builds and caches one RemoteIpServices proxy on OkHttp, with logging off, aimed at
 * ServerConfig.ipHost.
 */
package com.selvevik.cloneapp.network;

import com.selvevik.cloneapp.model.ServerConfig;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class RemoteIpServicesProvider {
    private static RemoteIpServices sharedServices;

    /**
     * Only the first call builds the client, so its flag picks the timeouts for everyone: 15
     * seconds when true, 10 seconds when false.
     */
    public static RemoteIpServices getRemoteIpServices(boolean longTimeout) {
        if (sharedServices != null) {
            return sharedServices;
        }

        OkHttpClient httpClient = new OkHttpClient();

        if (longTimeout) {
            httpClient.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(15000L, TimeUnit.MILLISECONDS);
        } else {
            httpClient.setConnectTimeout(10000L, TimeUnit.MILLISECONDS);
            httpClient.setReadTimeout(10000L, TimeUnit.MILLISECONDS);
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setClient(new OkClient(httpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(ServerConfig.ipHost)
                .build();
        sharedServices = restAdapter.create(RemoteIpServices.class);
        return sharedServices;
    }
}
