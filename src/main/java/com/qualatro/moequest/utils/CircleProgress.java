/*
 * Keeps at most one progress dialog in a static field: showing one first closes any earlier one,
 * and cancelling dismisses it and clears the field.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A round progress dialog shown while a screen loads.
 */
public class CircleProgress
{

    private static Dialog mDialog;

    public static void showRoundProcessDialog(Context context)
    {

        cancelRoundProcessDialog(context);
        mDialog = new Dialog(context);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.show();
    }

    public static void cancelRoundProcessDialog(Context context)
    {

        if (mDialog != null && mDialog.isShowing())
        {
            mDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        mDialog = null;
    }
}
