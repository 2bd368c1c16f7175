/*
 * Turns the view's rotation about its Y axis into a matrix each frame with a Camera, which is
 * created in initialize once the view's size is known.
 */
package com.qualatro.moequest.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view about its vertical axis through the given centre. The view is edge-on halfway,
 * 405 ms after the start, and then turns on to face the front again. reverse turns it the other
 * way.
 */
public class RotateAnimation extends Animation
{

    private final float centerX;

    private final float centerY;

    private final boolean reverse;

    private Camera camera;

    public RotateAnimation(float centerX, float centerY, boolean reverse)
    {

        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        setDuration(810);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {

        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {

        // The angle runs from 0 to 90 over the first half, then jumps to -90 and runs back to 0:
        // at 0.25 it is 45, and at 0.75 it is 135 - 180 = -45. At 0.5 it is exactly 90.
        float degrees = 180f * interpolatedTime;
        if (degrees > 90f)
        {
            degrees -= 180f;
        }
        if (reverse)
        {
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from piling onto the next.
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the rotation and back after it makes the view
        // turn about (centerX, centerY) rather than its corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
