package com.selderix.platformSDK.utils;

import android.os.Build;

/**
 * The device's model and the terminal models that the device helpers tell apart.
 */
public class SelderixAndroidBuild {

    /**
     * Read once when the class loads; compare it with equals against the models below.
     */
    public static final String MODEL = Build.MODEL;

    public static final String SQ53 = "SQ53";

    public static final String SQ53Q = "SQ53Q";
}
