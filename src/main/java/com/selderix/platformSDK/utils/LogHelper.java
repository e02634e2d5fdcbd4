/*
 * Wraps android.util.Log at error, warning and info levels, writing under the fixed tag posLog
 * unless a caller passes its own tag. Every overload first checks the build's DEBUG flag and the
 * message, so nothing is logged in a non-debug build or for a null or empty message.
 */
package com.selderix.platformSDK.utils;

import android.text.TextUtils;
import android.util.Log;

import com.selderix.platformSDK.BuildConfig;

public class LogHelper {

    private static final String TAG = "posLog";
    /**
     * Read once at class load; when it is false, every method returns before touching Log.
     */
    private static final boolean debug = BuildConfig.DEBUG;

    private LogHelper() {
    }

    public static void e(String message) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.e(TAG, message);
    }

    /**
     * The message check applies here too, so a throwable passed with an empty message is dropped
     * without being logged.
     */
    public static void e(String message, Throwable tr) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.e(TAG, message, tr);
    }

    public static void e(String tag, String message) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.e(tag, message);
    }

    public static void w(String message) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.w(TAG, message);
    }

    public static void w(String message, Throwable tr) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.w(TAG, message, tr);
    }

    public static void w(String tag, String message) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.w(tag, message);
    }

    public static void i(String message) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.i(TAG, message);
    }

    public static void i(String message, Throwable tr) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.i(TAG, message, tr);
    }

    public static void i(String tag, String message) {
        if (!debug || TextUtils.isEmpty(message))
            return;
        Log.i(tag, message);
    }
}
