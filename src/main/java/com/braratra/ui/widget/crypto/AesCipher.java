/*
 * Encrypts and decrypts strings with AES in CBC mode without cipher padding, and carries the
 * ciphertext as Base64. The constructor builds the key and IV specs once and fetches one Cipher.
 * Every encrypt or decrypt call re-initialises that shared Cipher in its own mode before use.
 * Since NoPadding accepts only whole 16-byte blocks, encrypt pads the text with spaces first, and
 * decrypt trims them off again.
 */
package com.braratra.ui.widget.crypto;

import android.util.Base64;

import app.core.util.codec.BytesCodec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private String ivText = "";
    private String keyText = "";

    private Cipher cipher;
    private final IvParameterSpec ivSpec;
    private final SecretKeySpec keySpec;

    public AesCipher() {
        ivText = BytesCodec.toText("".getBytes());
        keyText = BytesCodec.toText("".getBytes());

        ivSpec = new IvParameterSpec(ivText.getBytes());
        keySpec = new SecretKeySpec(keyText.getBytes(), "AES");

        try {
            // NoPadding makes the cipher reject input that is not a multiple of 16 bytes. Encrypt
            // meets this through padToBlockSize, while decrypt expects ciphertext that is already
            // whole blocks.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (Exception ignore) {
        }
    }

    private static String padToBlockSize(String value) throws Exception {
        // Counts UTF-8 bytes rather than characters, because the cipher sees bytes. For example,
        // 20 bytes gives 16 - 4 = 12 spaces and a total of 32. Exactly 16 bytes gives 16 - 0 = 16
        // spaces, so a full extra block is added.
        int padLen = 16 - value.getBytes("UTF-8").length % 16;
        for (int i = 0; i < padLen; i++) {
            value += " ";
        }
        return value;
    }

    public String decrypt(String data) throws Exception {
        if (data == null || data.length() == 0)
            throw new Exception("Empty string");

        byte[] raw;
        try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            raw = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        } catch (Exception e) {
            throw new Exception("[decrypt] " + e.getMessage() + " {" + data + "}");
        }
        // trim() strips the padding spaces, and it also strips any leading or trailing whitespace
        // the original plaintext had.
        return new String(raw, "UTF-8").trim();
    }

    public String encrypt(String value) throws Exception {
        if (value == null || value.length() == 0)
            throw new Exception("Empty string");

        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            return Base64.encodeToString(cipher.doFinal(padToBlockSize(value).getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception e) {
            throw new Exception("[encrypt] " + e.getMessage() + " {" + value + "}");
        }
    }
}
