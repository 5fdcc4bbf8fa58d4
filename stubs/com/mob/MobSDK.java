package com.mob;

import android.content.Context;

/**
 * Plain stand-in for the MobSDK core (sign-in SDK, not served). It keeps the context it is given and
 * the user's privacy-policy answer; it talks to no server.
 */
public class MobSDK {

    private static Context context;
    private static Boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
