/*
 * Defers work until the fragment is resumed and gives subclasses a press animation for buttons.
 * runWhenActive runs a task at once while the fragment is resumed and added, and otherwise queues
 * it; onResume clears the saved flag and drains the queue. The flag starts true, so tasks posted
 * before the first onResume also wait for it.
 */
package ixnenor.qwerty.com.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ixnenor.qwerty.com.util.animation.AnimationHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Drained front to back in onResume, so queued tasks run in the order they were posted.
     */
    private List<Runnable> fragmentOpsStack = new LinkedList<>();
    private boolean mSavedInstanceState = true;

    @Override
    public void onResume() {
        super.onResume();
        mSavedInstanceState = false;
        // Removing through the iterator empties the list as it goes; runOnUiThread runs each task
        // immediately here because onResume is called on the main thread.
        Iterator<Runnable> iterator = fragmentOpsStack.iterator();
        while (iterator.hasNext()) {
            Runnable runnable = iterator.next();
            getActivity().runOnUiThread(runnable);
            iterator.remove();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSavedInstanceState = true;
    }


    protected void runWhenActive(Runnable runnable) {
        if (!mSavedInstanceState) {
            // While resumed but not attached to an activity, the task is dropped rather than
            // queued.
            if (isAdded())
                runnable.run();
        } else
            fragmentOpsStack.add(runnable);
    }


    protected boolean handleButtonTouch(View view, MotionEvent motionEvent) {
        // Press starts the animator from scaleView with 1 and 0.9f; release and cancel both use
        // the reverse pair so the view returns after an aborted gesture too.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                AnimationHelper.scaleView(view, 1, 0.9f).start();
                break;
            case MotionEvent.ACTION_UP:
                AnimationHelper.scaleView(view, 0.9f, 1).start();
                break;
            case MotionEvent.ACTION_CANCEL:
                AnimationHelper.scaleView(view, 0.9f, 1).start();
        }
        // Returning false leaves the touch unconsumed, so the view still delivers its click after
        // the animation starts.
        return false;
    }
}
