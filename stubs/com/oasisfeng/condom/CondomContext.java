package com.oasisfeng.condom;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Small replacement for Condom's CondomContext (not served): the wrapper the app hands to the
 * sign-in SDK. Here it passes every call through to the given context unchanged.
 */
public class CondomContext extends ContextWrapper {

    private CondomContext(Context base) {
        super(base);
    }

    public static CondomContext wrap(Context base, String tag) {
        return new CondomContext(base);
    }
}
