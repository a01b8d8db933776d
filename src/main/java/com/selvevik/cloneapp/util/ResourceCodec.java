/*
 * Reads two raw resources and turns bytes into strings, including a decoder that applies Base64
 * and then XOR. initKey replaces the default key with the text of the btn_k resource, so it must
 * run before decodeHalfString when that key is wanted. decodeHalfString Base64-decodes its input,
 * XORs it with the key, and keeps only the first half of the result as UTF-8 text.
 */
package com.selvevik.cloneapp.util;

import android.content.Context;
import android.util.Base64;

import com.dual.messenger.status.saver.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class ResourceCodec {

    public static String key = "2dcaw";

    public static String bytesToString(byte[] data) {
        // "1" survives only if UTF-8 is reported unsupported, which Java platforms must support.
        String result = "1";
        try {
            result = new String(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String decodeHalfString(byte[] data) {
        byte[] qq = Base64.decode(data, Base64.DEFAULT);
        qq = xorWithKey(qq, key);

        // Integer division drops an odd last byte: 11 decoded bytes keep the first 5.
        int half = qq.length / 2;
        byte[] newData = new byte[half];

        for (int i = 0; i < half; i ++) {
            newData[i] = qq[i];
        }

        String result = null;
        try {
            result = new String(newData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] xorWithKey(byte[] data, String key) {
        byte[] out = new byte[data.length];
        byte[] keyBytes = key.getBytes();
        // key position starts at the data length modulo the key length
        int keyIndex = data.length % key.getBytes().length;

        for (int i = 0; i < data.length; i ++) {

            out[i] = (byte)(data[i] ^ keyBytes[keyIndex]);
            keyIndex ++;
            if (keyIndex >= key.getBytes().length) {
                keyIndex = 0;
            }
        }

        return out;
    }

    public static String readDecodedKey(Context mContext) {
        try {
            InputStream inputStream = mContext.getResources().openRawResource(R.raw.btn_k);

            // The buffer is sized from available() and filled by one read; any exception,
            // including a missing resource, yields null.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);

            return bytesToString(buffer);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] readRawBytes(Context mContext) {
        try {
            InputStream inputStream = mContext.getResources().openRawResource(R.raw.btn);

            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return buffer;
        } catch (Exception e) {
            return null;
        }
    }

    public static void initKey(Context mContext) {
        // If reading the resource fails, key becomes null.
        key = readDecodedKey(mContext);
    }
}
