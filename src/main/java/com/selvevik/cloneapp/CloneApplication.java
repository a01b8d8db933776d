/*
 * Installs MultiDex as soon as the base context is attached. Once the application is created, it
 * initialises ResourceCodec's key with this context.
 */
package com.selvevik.cloneapp;

import android.content.Context;

import androidx.multidex.MultiDex;

import core.common.app.BaseApplication;

import com.selvevik.cloneapp.util.ResourceCodec;

public class CloneApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceCodec.initKey(this);
    }
}
