/*
 * Encrypts and decrypts strings with AES in CBC mode using a fixed key and IV held in static
 * fields, passing ciphertext around as Base64. The cipher runs without padding, so encrypt first
 * extends the text with spaces to a whole number of 16-byte blocks. decrypt trims whitespace from
 * its result to remove them, which also strips any leading or trailing spaces of the original
 * text.
 */
package com.selvevik.cloneapp.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private Cipher cipher;
    public static String ivText = "sdfghjkl34567890";
    public static String keyText = "0989087654/.,mnb";
    public static final IvParameterSpec ivSpec = new IvParameterSpec(ivText.getBytes());
    public static final SecretKeySpec keySpec = new SecretKeySpec(keyText.getBytes(), "AES");

    public AesCipher() {
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Exception e) {
        }
    }

    // pads with spaces to a multiple of the AES block size, counted in UTF-8 bytes
    private static String padWithSpaces(String text) throws Exception {
        // Counted in UTF-8 bytes because the cipher sees bytes: a 20-byte text gets 16 - 4 = 12
        // spaces, and a 16-byte text gets a full extra block of 16.
        int pad = 16 - (text.getBytes("UTF-8").length % 16);
        for (int i = 0; i < pad; i++) {
            text += " ";
        }
        return text;
    }

    public String decrypt(String text) throws Exception {
        if (text == null || text.length() == 0)
            throw new Exception("Empty string");

        byte[] decrypted = null;

        try {
            // Initialised on every call, so one instance can alternate between decrypting and
            // encrypting.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decrypted = cipher.doFinal(Base64.decode(text,Base64.DEFAULT));
        } catch (Exception e) {
            // Any failure, such as bad Base64 or a length that is not a multiple of 16, is
            // rethrown with the input text appended.
            throw new Exception("[decrypt] " + e.getMessage() + " {" + text + "}");
        }
        return (new String(decrypted,"UTF-8")).trim();
    }

    public String encrypt(String text) throws Exception
    {
        if (text == null || text.length() == 0)
            throw new Exception("Empty string");
        byte[] encrypted = null;
        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encrypted = cipher.doFinal(padWithSpaces(text).getBytes("UTF-8"));
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage() + " {" + text + "}");
        }
        return Base64.encodeToString(encrypted,Base64.DEFAULT);
    }
}
