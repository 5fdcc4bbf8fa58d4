/*
 * Hashes the bytes with MD5 and writes the 16-byte digest as lowercase hex, two digits per byte.
 */
package com.example.raccoon.dialogwidget.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /** 32-char lowercase hex MD5 of the bytes; used as cache file names. */
    public static String encryptionMD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xF keeps each nibble in the range 0 to 15 even for negative bytes,
                // e.g. -1 gives ff and 10 gives 0a.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
