/*
 * Sets a static flag when init is called; the flag stays true for the life of the process and
 * nothing here resets it.
 */
package com.qualatro.moequest.toutiao.config;

import android.content.Context;

/**
 * Stand-in for the ad SDK's set-up: no ads are fetched or shown here; it only records that the
 * app asked for the SDK to be set up.
 */
public class TTAdManagerHolder
{

    public static boolean sInit;

    public static void init(Context context)
    {

        sInit = true;
    }
}
