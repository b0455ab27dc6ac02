/*
 * Paints a grey bitmap the size of the view and punches transparent circles into it along the
 * finger's path. onTouchEvent turns a drag into evenly spaced eraseAt calls. Each call both clears
 * pixels and ticks the grid cells the brush covers, so erasedPercent rises by one for each newly
 * touched cell until it reaches maxPercent. completed is recomputed after every down or move, and
 * onDraw copies the bitmap to the screen.
 */
package com.quiz.differenttypes.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * An opaque cover that a finger drag erases, up to getMaxPercent() of its area. The erased share
 * is counted on a 10 x 10 grid of cells, each one percent; the cleared bitmap is only the visual.
 */
public class ScratchView extends View {

    public static final int GRID = 10;

    public boolean completed;
    /**
     * At the default of 0, eraseAt returns at once, so nothing can be scratched until
     * setMaxPercent is given a positive value.
     */
    public int maxPercent;
    public int erasedPercent;
    public boolean[] erasedCells = new boolean[GRID * GRID];
    public float brushRadius;
    public float lastX, lastY;
    public Bitmap coverBitmap;
    public Canvas coverCanvas;
    public final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 16 dp in pixels; on a screen density of 3 it is 48 px.
        brushRadius = 16 * getResources().getDisplayMetrics().density;
        // CLEAR sets the pixels under the circle to transparent, so this paint removes cover
        // instead of adding colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public int getMaxPercent() {
        return maxPercent;
    }

    public void setMaxPercent(int maxPercent) {
        this.maxPercent = maxPercent;
    }

    public void setEraseStatusListener(RevealListener revealListener) {
        this.revealListener = revealListener;
    }

    public void setupCanvas(int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        // Each size change starts again from a fully grey cover; the erase count is kept unless
        // resetEraseProgress is called.
        coverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(coverBitmap);
        coverCanvas.drawColor(Color.GRAY);
    }

    public void resetEraseProgress() {
        Arrays.fill(erasedCells, false);
        erasedPercent = 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCanvas(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the enclosing ScrollView from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                eraseAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Steps along the stroke so that a fast drag leaves no gaps.
                float dx = x - lastX, dy = y - lastY;
                // For example, a 48 px move with a 48 px brush gives 48 / 24 + 1 = 3 steps, so
                // circles land 16 px apart, never more than half a radius.
                int steps = (int) (Math.hypot(dx, dy) / (brushRadius / 2)) + 1;
                for (int i = 1; i <= steps; i++) {
                    eraseAt(lastX + dx * i / steps, lastY + dy * i / steps);
                }
                break;
            default:
                // UP, CANCEL and other actions are consumed without erasing and without changing
                // lastX, lastY or completed.
                return true;
        }
        // The next move interpolates from this point, so it has to be recorded after both down and
        // move.
        lastX = x;
        lastY = y;
        completed = erasedPercent >= maxPercent;
        invalidate();
        return true;
    }

    private void eraseAt(float x, float y) {
        // Once the limit is reached even the visual erasing stops, so the cover never shows more
        // than the counted share.
        if (coverCanvas == null || erasedPercent >= maxPercent) {
            return;
        }
        coverCanvas.drawCircle(x, y, brushRadius, erasePaint);

        // Marks every cell the brush's square touches, until the limit is reached.
        float cellWidth = coverBitmap.getWidth() / (float) GRID;
        float cellHeight = coverBitmap.getHeight() / (float) GRID;
        // For example, in a 500 px wide view the cells are 50 px; a touch at x=120 with a 48 px
        // brush spans 72 to 168, which is columns 1 to 3.
        int left = Math.max(0, (int) Math.floor((x - brushRadius) / cellWidth));
        int right = Math.min(GRID - 1, (int) Math.floor((x + brushRadius) / cellWidth));
        int top = Math.max(0, (int) Math.floor((y - brushRadius) / cellHeight));
        int bottom = Math.min(GRID - 1, (int) Math.floor((y + brushRadius) / cellHeight));
        for (int row = top; row <= bottom; row++) {
            for (int col = left; col <= right; col++) {
                if (!erasedCells[row * GRID + col] && erasedPercent < maxPercent) {
                    erasedCells[row * GRID + col] = true;
                    erasedPercent++;
                }
            }
        }
    }

    /**
     * Receives the reveal events; it declares none.
     */
    public interface RevealListener {
    }
}
