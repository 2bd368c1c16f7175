/*
 * Logs every message at error level.
 */
package com.qualatro.moequest.utils;

import android.util.Log;

/**
 * Writes the app's log messages under one tag.
 */
public class LogUtil
{

    private static final String TAG = "juben";

    public static void all(String msg)
    {

        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.e(TAG, String.valueOf(msg));
    }
}
