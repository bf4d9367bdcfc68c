/*
 * Builds and runs the property and view animations for the scan, rotation, counter and jump
 * effects on given views. Most methods only assemble an Animator and return it unstarted, so the
 * caller starts it or adds listeners. The others (scanBtnPressed, initAnimation, rotateAndFill,
 * rotateAndFadeOut, animatingTvDomains and the posted work of setupAnimation) start their
 * animations themselves. Slide helpers read the view's current translation or height when they are
 * built, so they should be created right before they run.
 */
package ixnenor.qwerty.com.util.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

public class AnimationHelper {

    /**
     * Length in milliseconds of both the jump path and the shrink in setupAnimation.
     */
    private static final long JUMP_TV = 500;
    public static final long ROTATE_CIRCLE = 2000;
    private static final long ROTATE_HOME_CIRCLE = 2000;
    /**
     * rotatePivot sets the repeat count to this minus one, so its rotation plays twice in all.
     */
    private static final int REPEAT_COUNT = 2;
    public static final int PROGRESS_ACCURACY = 2;
    public static final long ROTATE_AND_FIL = 1500;
    public static final long FILL_BAR_DURATION = 1200;
    public static final long SCALE_DURATION = 150;
    public static final long SCALE_DURATION_SCAN = 750;
    public static final long SCALE_DURATION_ANTIMINING = 500;


    /**
     * The button turns two full rotations over 2000 ms, speeding up as it goes. The paired value
     * animator has no update listener and serves only as a timer. It lasts 1800 ms, so the
     * caller's listener gets its end callback 200 ms before the rotation stops.
     */
    public static void scanBtnPressed(View btn, Animator.AnimatorListener animatorListener) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(btn, View.ROTATION, 0, 720);
        rotate.setDuration(ROTATE_CIRCLE);
        rotate.setInterpolator(new AccelerateInterpolator());

        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 720);
        progressAnimator.setDuration(ROTATE_CIRCLE - 200);
        progressAnimator.addListener(animatorListener);

        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(progressAnimator, rotate);
        animation.start();
    }

    public static void initAnimation(View view) {
        // Turns the view one full circle from -90 to 270 degrees every 2000 ms at constant speed,
        // and repeats forever.
        Animator animator = rotateInfinityRepeat(view, ValueAnimator.INFINITE, -90, 270,
                ROTATE_HOME_CIRCLE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

    }

    /**
     * The left and outer circles turn clockwise and the right one counter-clockwise. The set's
     * duration and linear interpolator apply to all three, so each makes one turn per 2000 ms.
     * Because every child repeats forever, the returned set never ends by itself; the caller must
     * start it and cancel it.
     */
    public static Animator rotateCircles(View lCircle, View rCircle, View externalCircle) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(lCircle, View.ROTATION, 0, 360);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(rCircle, View.ROTATION, 0, -360);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(externalCircle, View.ROTATION, 0, 360);

        animator1.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(ROTATE_CIRCLE);
        return animatorSet;
    }

    /**
     * Uses a view animation, not an animator. The pivot sits at 99% of the view's width and 81% of
     * its height, so the view swings around a point near its lower right. At 700 ms per turn over
     * two plays, the whole animation lasts 1400 ms. Because fill-after is on, the view keeps its
     * final transform.
     */
    public static Animation rotatePivot(View view) {


        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.99f, RotateAnimation.RELATIVE_TO_SELF, 0.81f);

        anim.setDuration(700);
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());
        view.setAnimation(anim);
        anim.setRepeatCount(REPEAT_COUNT - 1);
        return anim;
    }

    /**
     * Starts the pivot swing on prevBall and, at the same time, counts the text up from tps to 100
     * over 1500 ms. For example, a tps of 40 shows 40, 41, … 100. Only the counter is returned, so
     * cancelling it leaves the swing running.
     */
    public static Animator rotateAndFill(View prevBall, final TextView textView, final int tps) {
        Animation anim = rotatePivot(prevBall);
        anim.start();
        ValueAnimator animator = ValueAnimator.ofInt(tps, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText("" + (int) animation.getAnimatedValue());
            }
        });
        animator.setDuration(ROTATE_AND_FIL);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        return animator;

    }

    public static Animator rotateAndFadeOut(View ball, long duration) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ball, View.ROTATION, 0, 360);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ball, View.SCALE_X, 1, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ball, View.SCALE_Y, 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(duration).start();
        return animatorSet;
    }


    public static ValueAnimator fillTextViewTps(long time, final TextView textView , @IntRange(from = 0, to = 100) int value1,
                                         @IntRange(from = 0, to = 100) int value2) {
        // ofInt is the static factory inherited from ValueAnimator, so no target is set and the
        // text changes only through the listener. The animator is returned unstarted.
        ValueAnimator tvToAnimator = ObjectAnimator.ofInt(value1, value2).setDuration(time);
        tvToAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        tvToAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                textView.setText("" + value);
            }
        });

        return tvToAnimator;
    }

    /**
     * Scales both axes together from `from` to `to` over 150 ms. The bounce interpolator makes the
     * view overshoot and settle at the end.
     */
    public static Animator scaleView(View view, float from, float to) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to);

        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new BounceInterpolator());
        animator.playTogether(scaleX, scaleY);
        animator.setDuration(SCALE_DURATION);
        return animator;
    }

    public static Animator scaleViewLinear(View view, final View l, final View m, final View r, float from, float to, final View visibleView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to);

        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new LinearInterpolator());
        // The three views l, m and r each slide up by the main view's height, read now. If the
        // view has not been laid out, that height is 0 and they do not move. The set's linear
        // interpolator and 750 ms duration override the children's own settings.
        animator.playTogether(scaleX, scaleY, slideUp(m, view.getHeight(), SCALE_DURATION_SCAN),
                slideUp(r, view.getHeight(), SCALE_DURATION_SCAN), slideUp(l, view.getHeight(), SCALE_DURATION_SCAN));

        // visibleView is shown only after the whole set has ended.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                visibleView.setVisibility(View.VISIBLE);
            }
        });

        animator.setDuration(SCALE_DURATION_SCAN);
        return animator;
    }

    /**
     * While the view scales, the secondary view slides down by the view's height as read at build
     * time. Inside this set it moves linearly over 500 ms.
     */
    public static Animator antiminingAnimation(View view, float from, float to, View secondary) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to);

        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new LinearInterpolator());
        animator.playTogether(scaleX, scaleY, slideDown(secondary, view.getHeight(), SCALE_DURATION_ANTIMINING));
        animator.setDuration(SCALE_DURATION_ANTIMINING);
        return animator;
    }

    /**
     * Moves the view up by `pixels` from its current offset. With reverse mode, each repeat moves
     * it back the other way; a repeatCount of 1 goes up and then returns to where it began.
     */
    public static Animator slideUpDown(View btn, int pixels, long duration, int repeatCount) {
        ObjectAnimator btnSlideUp = ObjectAnimator.ofFloat(btn, View.TRANSLATION_Y, btn.getTranslationY(),
                btn.getTranslationY() - pixels);
        btnSlideUp.setInterpolator(new DecelerateInterpolator());
        btnSlideUp.setRepeatMode(ValueAnimator.REVERSE);
        btnSlideUp.setRepeatCount(repeatCount);
        btnSlideUp.setDuration(duration);
        return btnSlideUp;
    }

    public  static ObjectAnimator slideUp(View v, int pixels, long duration)
    {
        // The start and end offsets are fixed now, so if the view moves before start the animation
        // first jumps back to this start point.
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.getTranslationY(),
                v.getTranslationY()-pixels).setDuration(duration);
        slideUp.setInterpolator(new LinearInterpolator());
        return slideUp;
    }

    public  static ObjectAnimator slideUpBounce(View v, int pixels, long duration)
    {
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(v, View.TRANSLATION_Y, v.getTranslationY(),
                v.getTranslationY()-pixels).setDuration(duration);
        slideUp.setInterpolator(new BounceInterpolator());
        return slideUp;
    }

    /**
     * No interpolator is set, so the ValueAnimator default applies unless a containing AnimatorSet
     * sets its own.
     */
    public static ObjectAnimator slideDown(View btn, int pixels, long duration) {
        ObjectAnimator btnSlideUp = ObjectAnimator.ofFloat(btn, View.TRANSLATION_Y, btn.getTranslationY(),
                btn.getTranslationY() + pixels).setDuration(duration);
        return btnSlideUp;
    }


    /**
     * The `infinite` argument is passed straight through as the repeat count.
     * ValueAnimator.INFINITE loops forever, and any other value gives that many extra plays.
     */
    public static ObjectAnimator rotateInfinityRepeat(View view, int infinite, float from, float to, long duration) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, View.ROTATION, from, to);
        rotate.setDuration(duration);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(infinite);
        return rotate;
    }


    /**
     * The index is cast from the animated int and used straight into a copy of the set, so the
     * order shown follows the set's iteration order. The listener adapter gets the animator's
     * start and end events.
     */
    public static void animatingTvDomains(Set<String> elements, final TextView domainText, long animationDuration, AnimatorListenerAdapter animatorListenerAdapter) {
        // Animates list indices from 0 to size - 1; five domains give 0..4, and one domain stays
        // at 0 for the whole duration. With no domains there is nothing to show.
        ValueAnimator animator = ValueAnimator.ofInt(0, elements.size() - 1);
        animator.setInterpolator(new LinearInterpolator());
        final ArrayList<String> list = new ArrayList<>(elements);
        animator.addListener(animatorListenerAdapter);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (list.isEmpty()) {
                    return;
                }
                String currentString = list.get((int) animation.getAnimatedValue());
                domainText.setText(currentString);
            }
        });
        animator.setDuration(animationDuration);
        animator.start();
    }



    /**
     * The alpha values are ints, so the fade can only run between whole values such as 1 and 0. No
     * duration is set, so the ValueAnimator default applies.
     */
    public static ObjectAnimator fadeOut(View view, int current, int to, int repeatCount) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, View.ALPHA, current, to);
        animator1.setRepeatCount(repeatCount);
        animator1.setInterpolator(new LinearInterpolator());
        return animator1;
    }

    /**
     * setup bezier animation from prev ball to next
     */
    public static void setupAnimation(final TextView itemView, final View start, final View finish, final Animation.AnimationListener listener) {
        // The work is posted so that it runs after the pending layout pass, when widths, heights
        // and screen positions are known.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                final int[] startCoord = new int[2];
                itemView.getLocationOnScreen(startCoord);
                // The start point is itemView's horizontal centre, raised by a quarter of its
                // height. For example, a view at screen (100, 400) that is 60 by 40 gives (130,
                // 390).
                startCoord[0] += itemView.getWidth() / 2;
                startCoord[1] -= itemView.getHeight() / 4;


                final int destX = startCoord[0];
                final int destY = startCoord[1];

                final int[] endCoord = new int[2];
                // The start view is placed at that point and made visible before it moves, so the
                // jump begins over itemView.
                start.setX(destX);
                start.setY(destY);
                start.setVisibility(View.VISIBLE);
                finish.getLocationOnScreen(endCoord);
                // The end x is the finish view's screen x shifted left by half its width. This and
                // the end y, raised by one and a half heights of the finish view, are passed as
                // offsets from the start point, because the translate animation moves relative to
                // where start already sits.
                endCoord[0] -= finish.getWidth() / 2;
                BezierTranslateAnimation bezierTranslateAnimation = new BezierTranslateAnimation(0,
                        endCoord[0] - destX, 0,
                        (float) (endCoord[1] - finish.getHeight() * 1.5 - destY), endCoord[0] - destX, -200);
                bezierTranslateAnimation.setDuration(JUMP_TV);
                // Only the path animation carries the caller's listener; the shrink below runs
                // alongside with no callbacks.
                bezierTranslateAnimation.setAnimationListener(listener);

                // Over the same 500 ms the moving view shrinks from full size to 40%.
                ValueAnimator progressAnimator = ValueAnimator.ofFloat(1, 0.4f);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        start.setScaleY(value);
                        start.setScaleX(value);
                    }
                });
                progressAnimator.setDuration(JUMP_TV).start();
                start.startAnimation(bezierTranslateAnimation);
            }
        });

    }
}
