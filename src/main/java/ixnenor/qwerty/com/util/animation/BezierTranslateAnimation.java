/*
 * Animates a view along a quadratic curve. Each frame applyTransformation receives the
 * interpolated time and writes one absolute translation computed from the three stored points.
 */
package ixnenor.qwerty.com.util.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a view along the quadratic Bezier curve from (fromX, fromY) through the control point
 * (bezierX, bezierY) to (toX, toY).
 */
public class BezierTranslateAnimation extends Animation {
    private float fromX;
    private float toX;
    private float fromY;
    private float toY;
    private float bezierX;
    private float bezierY;

    /**
     * Argument order groups the x values, then the y values, then the control point: fromX, toX,
     * fromY, toY, bezierX, bezierY.
     */
    public BezierTranslateAnimation(float fromX, float toX, float fromY, float toY, float bezierX, float bezierY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.bezierX = bezierX;
        this.bezierY = bezierY;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // B(s) = (1 - s)^2 * P0 + 2 (1 - s) s * P1 + s^2 * P2
        float s = interpolatedTime;
        float r = 1 - s;
        // Worked example: fromY 0, toY 0, bezierY 100 at s = 0.5 gives y = 0 + 2 * 0.5 * 0.5 * 100
        // + 0 = 50, so the path reaches half the control point's height. At s = 0 and s = 1 it
        // sits exactly on the end points.
        float x = r * r * fromX + 2 * r * s * bezierX + s * s * toX;
        float y = r * r * fromY + 2 * r * s * bezierY + s * s * toY;
        // setTranslate replaces the matrix's previous content, so frames do not add up.
        t.getMatrix().setTranslate(x, y);
    }
}
