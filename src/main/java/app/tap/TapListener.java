/*
 * Watches touches passing through a RecyclerView. When the gesture detector sees a completed
 * single tap over a row, it reports that row's view and adapter position to the callback. It never
 * claims the touch stream.
 */
package app.tap;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a single tap on a list row into TapCallback.onClick; the touch itself is left to the list.
 */
public class TapListener implements RecyclerView.OnItemTouchListener {

    public final TapCallback callback;
    public final GestureDetector gestureDetector;

    public TapListener(Context context, TapCallback callback) {
        this.callback = callback;
        // Only onSingleTapUp returns true, so gestureDetector.onTouchEvent reports true on the up
        // event that ends a tap, and that is the signal checked below.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false lets the RecyclerView go on scrolling normally, and it means
        // onTouchEvent here is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface TapCallback {
        void onClick(View view, int position);
    }
}
