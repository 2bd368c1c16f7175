/*
 * Sizes an image view from a stored width and height. Once both are positive, measuring keeps the
 * width it is given and derives the height from their ratio; until then it measures as a plain
 * ImageView.
 */
package com.qualatro.moequest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that, once given an original size, keeps that width-to-height ratio at the
 * width it is measured to.
 */
public class RatioImageView extends ImageView
{

    private int originalWidth;

    private int originalHeight;

    public RatioImageView(Context context, AttributeSet attrs)
    {

        super(context, attrs);
    }

    public void setOriginalSize(int originalWidth, int originalHeight)
    {

        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        if (originalWidth > 0 && originalHeight > 0)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math, multiplying first: a width of 1080 with an original of 800x400 gives
            // 1080*400/800 = 540. The height spec is ignored.
            setMeasuredDimension(width, width * originalHeight / originalWidth);
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
