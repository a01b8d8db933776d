/*
 * Wraps AesCipher so its Base64 output can sit in a URL: encrypt swaps '+' and '/' for '-' and
 * '_', and decrypt swaps them back before decrypting.
 */
package com.selvevik.cloneapp.util;

import java.io.UnsupportedEncodingException;

public class UrlCipher {

    public static String decrypt (String input) throws Exception  {
        return new AesCipher().decrypt(input.replace('-','+').replace('_','/'));
    }

    public static String encrypt (String input) throws Exception, UnsupportedEncodingException  {
        return new AesCipher().encrypt(input).replace('+','-').replace('/','_');  // make string safe to use in URLs
    }
}
