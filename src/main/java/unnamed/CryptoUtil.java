/*
 * Encrypts and decrypts strings with AES-CBC and PKCS5 padding. The key is the first 16 bytes of
 * the SHA-256 of a key string, so any key string gives an AES-128 key. encrypt emits Base64 of a
 * fresh IV followed by the ciphertext, and decrypt expects exactly that layout and the same key
 * string.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-CBC for the values the security-SDK copy keeps in its config files and preferences. */
public class CryptoUtil {

    public static String getKey() {
        return "com.alipay.apmobilesecuritysdk";
    }

    /** Base64 of a random 16-byte IV followed by the ciphertext. */
    public static String encrypt(String key, String plain) throws Exception {
        // 16 bytes is the AES block size that a CBC IV must have, and a new random IV on each call
        // makes equal plaintexts encrypt differently.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String encoded) throws Exception {
        byte[] in = Base64.decode(encoded, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The first 16 decoded bytes are the IV and the rest is the ciphertext; input shorter than
        // 16 bytes makes the IV spec or doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, secret(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secret(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
