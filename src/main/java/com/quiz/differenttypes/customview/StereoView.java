/*
 * Lays every child over the group's full area and makes only the one at currentScreen visible. A
 * vertical swipe longer than the touch slop moves currentScreen one step, modulo the child count,
 * and then tells the listener the new index. showScreen alone moves the index without telling the
 * listener. onTouchEvent returns true for every event, so once a gesture reaches the group it
 * keeps receiving that gesture.
 */
package com.quiz.differenttypes.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * The "cube": shows one child at a time at full size. Swiping up turns to the next child and
 * swiping down to the previous one; both wrap around.
 */
public class StereoView extends ViewGroup {

    public IStereoListener iStereoListener;
    /**
     * This is not range-checked: showScreen with an index outside 0 to childCount - 1 hides every
     * child.
     */
    public int currentScreen;
    public float downY;
    public final int touchSlop;

    public StereoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system's minimum distance, in pixels, for a movement to count as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    // Jumps to the child without calling the listener
    public void showScreen(int screen) {
        currentScreen = screen;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentScreen ? VISIBLE : INVISIBLE);
        }
    }

    public void setCurrentScreenDefault() {
        showScreen(0);
    }

    public void setiStereoListener(IStereoListener iStereoListener) {
        this.iStereoListener = iStereoListener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Children added later stay hidden unless they are the current one.
        showScreen(currentScreen);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the size the parent offers for AT_MOST and EXACTLY specs, so the
        // group fills whatever space it is given.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getChildCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Keeps the enclosing ScrollView from taking the swipe.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - downY;
                // A movement within the slop counts as a tap and changes nothing; the count == 0
                // test also keeps the modulo below from dividing by zero.
                if (count == 0 || Math.abs(dy) <= touchSlop) {
                    break;
                }
                if (dy < 0) {
                    // An upward swipe moves forward; with 4 children, screen 3 wraps to 0.
                    showScreen((currentScreen + 1) % count);
                    if (iStereoListener != null) {
                        iStereoListener.onNextScreen(currentScreen);
                    }
                } else {
                    // Adding count before the modulo keeps the result non-negative: from screen 0
                    // with 4 children, (0 - 1 + 4) % 4 = 3.
                    showScreen((currentScreen - 1 + count) % count);
                    if (iStereoListener != null) {
                        iStereoListener.onPreviousScreen(currentScreen);
                    }
                }
                break;
        }
        return true;
    }

    public interface IStereoListener {
        void onNextScreen(int screen);

        void onPreviousScreen(int screen);
    }
}
