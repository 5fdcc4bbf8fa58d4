/*
 * Computes an uppercase hex SHA-1 of the first signing certificate of the app's own package and
 * keeps it in a static field that getServerAuth returns. init chooses the API by platform level:
 * signingInfo from P on, the older signatures array before that. Both methods lock on the class,
 * so a reader sees either the old value or the new one. A call before init, or an init that found
 * no certificate, yields the empty string.
 */
package com.example.raccoon.dialogwidget.app.protect;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads the app's signing certificate at startup; its SHA-1 fingerprint is the value of the
 * ServerAuth header, by which the server tells the genuine app. Empty while no certificate was
 * read.
 */
public final class SignValid {
    private static String serverAuth = "";

    private SignValid() {
    }

    public static synchronized void init(Application application) {
        Signature[] signatures = null;
        try {
            PackageManager pm = application.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(application.getPackageName(),
                        PackageManager.GET_SIGNING_CERTIFICATES);
                if (info.signingInfo != null) {
                    signatures = info.signingInfo.getApkContentsSigners();
                }
            } else {
                signatures = pm.getPackageInfo(application.getPackageName(),
                        PackageManager.GET_SIGNATURES).signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only signatures[0] is hashed, and any other signers are ignored. A missing package
        // leaves signatures null, which maps to the empty string.
        serverAuth = signatures == null || signatures.length == 0 ? "" : fingerprint(signatures[0].toByteArray());
    }

    public static synchronized String getServerAuth() {
        return serverAuth;
    }

    static String fingerprint(byte[] certificate) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two uppercase digits, so a 20-byte digest gives 40 characters.
                // %02X prints a negative byte as its unsigned value, e.g. -1 as FF.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
