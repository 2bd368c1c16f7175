/*
 * Wraps Snackbar.make, which walks up from the view to find a parent to show in, so any view on
 * the screen can be passed.
 */
package com.qualatro.moequest.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows a short message at the bottom of the screen that holds the given view.
 */
public class SnackbarUtil
{

    public static void showMessage(View view, String text)
    {

        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
