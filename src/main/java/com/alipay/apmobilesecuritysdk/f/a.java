/*
 * Stores encrypted string values and reads them back, either in SharedPreferences or as keys of a
 * JSON object kept in a named config file. Writers encrypt with CryptoUtil.getKey() and readers
 * decrypt with the same key, so a value survives a round trip only while that key is unchanged.
 * The file reader and file writer are static synchronized and share the class lock, so a reader
 * never runs between the writer's read of the file and its write. Each method either returns null
 * or returns without writing when input is empty or anything throws; callers get no error.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.CryptoUtil;
import unnamed.WidgetUtils;

public class a {

    /**
     * Returns null for a null context, an empty preference name or key, a key that is missing (its
     * default "" fails the empty check), or any failure while decrypting.
     */
    public static String a(Context context, String prefName, String key) {
        if (context == null || WidgetUtils.isEmpty(prefName) || WidgetUtils.isEmpty(key)) {
            return null;
        }

        try {
            SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            String encrypted = sp.getString(key, "");
            if (WidgetUtils.isEmpty(encrypted)) {
                return null;
            }
            return CryptoUtil.decrypt(CryptoUtil.getKey(), encrypted);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * A key missing from the JSON makes getString throw, which is caught, so it also returns null.
     */
    public static synchronized String a(String fileName, String key) {
        if (WidgetUtils.isEmpty(fileName) || WidgetUtils.isEmpty(key)) {
            return null;
        }

        try {
            String json = WidgetUtils.readConfigFile(fileName);
            if (WidgetUtils.isEmpty(json)) {
                return null;
            }

            JSONObject root = new JSONObject(json);
            String encrypted = root.getString(key);
            if (WidgetUtils.isEmpty(encrypted)) {
                return null;
            }

            return CryptoUtil.decrypt(CryptoUtil.getKey(), encrypted);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Builds a one-entry map and hands it to writePrefs, so only this key is written. Encryption
     * or write failures are swallowed.
     */
    public static void a(Context context, String prefName, String key, String value) {
        if (WidgetUtils.isEmpty(prefName) || WidgetUtils.isEmpty(key) || context == null) {
            return;
        }

        try {
            String encrypted = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
            HashMap<String, String> config = new HashMap<>();
            config.put(key, encrypted);
            WidgetUtils.writePrefs(context, prefName, config);
        } catch (Throwable e) {
        }
    }

    /**
     * Holds the same class lock as the file reader, and writes the updated JSON to the file that
     * it reads.
     */
    public static synchronized void a(String fileName, String key, String value) {
        if (WidgetUtils.isEmpty(fileName) || WidgetUtils.isEmpty(key)) {
            return;
        }

        try {
            // The existing JSON is read first so that other keys in the file are kept. Content
            // that does not parse is replaced by an empty object, so its other keys are lost on
            // this write.
            String json = WidgetUtils.readConfigFile(fileName);
            JSONObject root = new JSONObject();
            if (WidgetUtils.hasText(json)) {
                try {
                    root = new JSONObject(json);
                } catch (Exception e) {
                    root = new JSONObject();
                }
            }

            root.put(key, CryptoUtil.encrypt(CryptoUtil.getKey(), value));
            String updated = root.toString();

            // 删除系统属性
            try {
                // A failure to clear the property is ignored and the file write still goes ahead.
                System.clearProperty(fileName);
            } catch (Throwable t) {
            }

            // 写入文件
            if (WidgetUtils.isExternalStorageReady()) {
                StringBuilder pathBuilder = new StringBuilder();
                // The target is .SystemConfig/<fileName> under the external storage root, e.g.
                // fileName "cfg" gives <root>/.SystemConfig/cfg.
                pathBuilder.append(".SystemConfig").append(File.separator).append(fileName);
                String relativePath = pathBuilder.toString();

                try {
                    if (WidgetUtils.isExternalStorageReady()) {
                        File configFile = new File(Environment.getExternalStorageDirectory(), relativePath);
                        // Creates the directory on first use. FileOutputStream truncates the file,
                        // so the whole updated JSON replaces the old content.
                        configFile.getParentFile().mkdirs();
                        try (FileOutputStream out = new FileOutputStream(configFile)) {
                            out.write(updated.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Throwable e) {
        }
    }
}
