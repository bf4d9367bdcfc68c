/*
 * Gives subclasses a press effect: on touch down a view scales from 1 to 0.9 through
 * AnimationHelper, and it scales back on release or cancel.
 */
package ixnenor.qwerty.com.ui.activtiy.pages;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import ixnenor.qwerty.com.util.animation.AnimationHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected boolean scaleOnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AnimationHelper.scaleView(v, 1f, 0.9f).start();
                break;
            case MotionEvent.ACTION_UP:
                AnimationHelper.scaleView(v, 0.9f, 1f).start();
                break;
            case MotionEvent.ACTION_CANCEL:
                AnimationHelper.scaleView(v, 0.9f, 1f).start();
                break;
        }
        // Returning false leaves the touch unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }

}
