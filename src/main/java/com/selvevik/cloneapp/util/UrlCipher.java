package com.selvevik.cloneapp.util;

import java.io.UnsupportedEncodingException;

public class UrlCipher {

    public static String decrypt (String input) throws Exception  {
        AesCipher c=new AesCipher();
        return c.decrypt(input.replace('-','+').replace('_','/'));
    }

    public static String encrypt (String input) throws Exception, UnsupportedEncodingException  {
        AesCipher c=new AesCipher();
        return c.encrypt(input).replace('+','-').replace('/','_');  // make string safe to use in URLs
    }
}
