/*
 * Wraps AesCipher with a URL-safe Base64 alphabet: encryption maps '+' and '/' to '-' and '_', and
 * decryption maps them back before decoding. Each call builds a fresh AesCipher.
 */
package com.braratra.ui.widget.crypto;

import java.io.UnsupportedEncodingException;

public class CryptoUtil {
    public static String encryptUrlSafe(String payload) throws Exception, UnsupportedEncodingException {
        return new AesCipher().encrypt(payload).replace('+', '-').replace('/', '_');
    }

    public static String decryptUrlSafe(String payload) throws Exception {
        return new AesCipher().decrypt(payload.replace('-', '+').replace('_', '/'));
    }
}
