/*
 * Tests of UrlCipher: encrypt output must contain no '+' or '/', and decrypting it must give the
 * text back, including text with non-ASCII characters. Decrypting Base64 that is not cipher text
 * must throw.
 */
package com.selvevik.cloneapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlCipherTest {
    @Test
    public void encryptThenDecryptGivesTheTextBackInUrlSafeForm() throws Exception {
        // the second text has more UTF-8 bytes than characters
        for (String text : new String[]{"{\"limit\":5,\"pk\":\"com.dual.messenger.status.saver\",\"info\":\"eyJpcCI6IjEyNy4wLjAuMSJ9\"}",
                "{\"title\":\"Статус\"}"}) {
            String encrypted = UrlCipher.encrypt(text);
            // '+' and '/' are the only Base64 characters that are not URL-safe, so their absence
            // shows the URL-safe form is used.
            assertFalse(encrypted.contains("+") || encrypted.contains("/"));
            assertEquals(text, UrlCipher.decrypt(encrypted));
        }
    }

    @Test(expected = Exception.class)
    public void decryptOfTextThatIsNoCipherTextFails() throws Exception {
        // This is valid Base64 but not the cipher's output. The test expects Exception, so any
        // subclass that decrypt throws makes it pass.
        UrlCipher.decrypt("bm90IGEgYmxvY2s=");
    }
}
