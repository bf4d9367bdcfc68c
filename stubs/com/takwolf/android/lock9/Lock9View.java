// Stand-in for the Lock9View library (not served by any registry here): a small working
// replacement, a 3x3 pattern lock. Nodes are numbered 1 to 9 row by row; a touch drawn across
// nodes joins each node once, and lifting the finger reports the joined numbers in order, for
// example "1235". A touch that joins no node reports nothing.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Joined nodes, 0 to 8, in the order they were reached.
     */
    private final List<Integer> joined = new ArrayList<>();
    private float touchX;
    private float touchY;
    private CallBack callBack;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        // The attributes go only to View, so no lock9 XML settings such as node images or line
        // colour are read, unlike the library.
        super(context, attrs);
        paint.setStrokeWidth(6f);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The grid is square: the smaller of the two offered sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float centerX(int node) {
        return (node % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centerY(int node) {
        return (node / 3 + 0.5f) * getHeight() / 3f;
    }

    /**
     * A node is hit within a third of the cell size from its centre.
     */
    private float radius() {
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                joined.clear();
                // falls through: the first point may already hit a node
            case MotionEvent.ACTION_MOVE:
                for (int node = 0; node < 9; node++) {
                    if (!joined.contains(node)
                            && Math.hypot(touchX - centerX(node), touchY - centerY(node)) <= radius()) {
                        joined.add(node);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                StringBuilder password = new StringBuilder();
                for (int node : joined) {
                    password.append(node + 1);
                }
                joined.clear();
                if (password.length() > 0 && callBack != null) {
                    callBack.onFinish(password.toString());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                joined.clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws fixed light-grey lines and circles, where the library draws the node images and
        // line colour set in XML.
        paint.setColor(Color.LTGRAY);
        for (int i = 1; i < joined.size(); i++) {
            canvas.drawLine(centerX(joined.get(i - 1)), centerY(joined.get(i - 1)),
                    centerX(joined.get(i)), centerY(joined.get(i)), paint);
        }
        if (!joined.isEmpty()) {
            int last = joined.get(joined.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        for (int node = 0; node < 9; node++) {
            paint.setStyle(joined.contains(node) ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(node), centerY(node), radius(), paint);
        }
    }

    public interface CallBack {
        void onFinish(String password);
    }
}
