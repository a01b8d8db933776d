/*
 * Extends the app's base Application so that, after the base startup, it replaces the ServerConfig
 * defaults with hosts and paths from bundled resources.
 */
package com.selvevik.cloneapp.model;

import com.dual.messenger.status.saver.R;
import com.selvevik.cloneapp.util.ResourceCodec;

public class CloneApplication extends com.selvevik.cloneapp.CloneApplication {
    @Override
    public void onCreate() {
        // Runs the base setup first; the ServerConfig values are only assigned after it returns.
        super.onCreate();

        // Server endpoints are decoded from bundled resources at startup
        byte[] decodedBytes = ResourceCodec.readRawBytes(this);

        ServerConfig.secondaryHost = ResourceCodec.decodeHalfString(decodedBytes);
        // Providers that copy a ServerConfig value into a static final at class load keep the
        // default if they load before these assignments run.
        ServerConfig.primaryHost = getString(R.string.u);
        ServerConfig.ipHost = getString(R.string.ip_host);

        // The three paths are decoded from the bytes of string resources in the platform default
        // charset, not from the raw resource used for secondaryHost.
        ServerConfig.sasPath = ResourceCodec.decodeHalfString(getString(R.string.uad).getBytes());
        ServerConfig.androidPath = ResourceCodec.decodeHalfString(getString(R.string.mmm).getBytes());
        ServerConfig.pispPath = ResourceCodec.decodeHalfString(getString(R.string.non).getBytes());
    }
}
