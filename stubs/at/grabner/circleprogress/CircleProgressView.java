// Stand-in for at.grabner:circleprogress's CircleProgressView (not served here): a ring with a value
// and its "%" unit drawn in the text and unit colours; spin() leaves the ring open as a busy sign.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    public int barColor = Color.GRAY, textColor = Color.BLACK, unitColor = Color.BLACK;
    /** When set, the value is drawn in the bar colour; an explicit text colour clears it. */
    public boolean textColorAuto = true;
    public boolean spinning;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context) {
        super(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorAuto(boolean auto) {
        textColorAuto = auto;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        textColorAuto = false;
        invalidate();
    }

    public void setUnitColor(int color) {
        unitColor = color;
        invalidate();
    }

    public void spin() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), stroke = Math.min(w, h) / 10;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(barColor);
        // spin() only draws a still three-quarter arc here, while the library animates a turning
        // bar.
        canvas.drawArc(stroke, stroke, w - stroke, h - stroke, -90, spinning ? 270 : 360, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(h / 4);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(textColorAuto ? barColor : textColor);
        // The text is always 0 in this stub, unlike the library's view, which draws its current
        // value.
        canvas.drawText("0", w / 2, h / 2 + h / 8, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(unitColor);
        canvas.drawText("%", w / 2, h / 2 + h / 8, paint);
    }
}
