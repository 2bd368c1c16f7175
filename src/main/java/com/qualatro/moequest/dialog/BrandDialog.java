/*
 * Fills a dialog from CardActivity's three card arrays and ties a background view's visibility to
 * the dialog: it is shown in show and hidden on dismiss.
 */
package com.qualatro.moequest.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.module.juben.CardActivity;
import com.msc.juben.R;

/**
 * Shows a drawn card: its image, title and text. cardNumber counts the cards from 1. The given
 * background shows behind the dialog while it is up.
 */
public class BrandDialog extends Dialog
{

    private final LinearLayout background;

    public BrandDialog(Context context, int cardNumber, String value, LinearLayout background)
    {

        super(context);
        this.background = background;
        // Once the layout is set, cardNumber is turned into an array index by subtracting 1, so
        // card 1 reads index 0; a number below 1 or past the arrays' length throws
        // ArrayIndexOutOfBoundsException.
        setContentView(R.layout.dialog_brand);
        ((ImageView) findViewById(R.id.brand_dialog_iv)).setImageResource(CardActivity.labelimgs[cardNumber - 1]);
        ((TextView) findViewById(R.id.brand_dialog_title_tv)).setText(CardActivity.labeltitles[cardNumber - 1]);
        ((TextView) findViewById(R.id.brand_dialog_content_tv)).setText(CardActivity.labelcontents[cardNumber - 1]);
        // The dismiss listener hides the background however the dialog closes, whether by back, a
        // tap outside or dismiss().
        setOnDismissListener(new OnDismissListener()
        {

            @Override
            public void onDismiss(DialogInterface dialog)
            {

                BrandDialog.this.background.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void show()
    {

        // The background is shown before the dialog so that it is already visible behind it.
        background.setVisibility(View.VISIBLE);
        super.show();
    }
}
