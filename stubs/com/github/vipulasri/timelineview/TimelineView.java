// Stand-in for the timelineview library's TimelineView: one step of a vertical timeline, a line
// into the step (top half), a line out of it (bottom half) and a filled circle marker.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    private static final int DEFAULT_COLOR = 0xFF9E9E9E;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int markerColor = DEFAULT_COLOR;
    private int startLineColor = DEFAULT_COLOR;
    private int endLineColor = DEFAULT_COLOR;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarkerColor(int color) {
        markerColor = color;
        invalidate();
    }

    /** The line is always drawn; viewType is not used. */
    public void setStartLine(int color, int viewType) {
        startLineColor = color;
        invalidate();
    }

    /** The line is always drawn; viewType is not used. */
    public void setEndLine(int color, int viewType) {
        endLineColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 4f;
        float density = getResources().getDisplayMetrics().density;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, 2f * density));
        paint.setColor(startLineColor);
        canvas.drawLine(cx, getPaddingTop(), cx, cy, paint);
        paint.setColor(endLineColor);
        canvas.drawLine(cx, cy, cx, getPaddingTop() + height, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(markerColor);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
