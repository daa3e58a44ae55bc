// Stand-in for DecoView, an arc chart renderer that is not served here: each series draws as a
// plain arc of its colour, from the top clockwise up to its position within its range.
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private final List<SeriesItem> series = new ArrayList<SeriesItem>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Adds a series and returns its index. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        invalidate();
        return series.size() - 1;
    }

    /** Runs the event: its start after its delay, its end after its duration. */
    public void addEvent(final DecoEvent event) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.type == DecoEvent.EventType.EVENT_SHOW) {
                    setVisibility(VISIBLE);
                }
                if (event.listener != null) {
                    event.listener.onEventStart(event);
                }
            }
        }, event.delay);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (event.type == null) {
                    series.get(event.index).position = event.position;
                    invalidate();
                }
                if (event.listener != null) {
                    event.listener.onEventEnd(event);
                }
            }
        }, event.delay + event.duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (SeriesItem item : series) {
            float inset = item.lineWidth / 2;
            RectF bounds = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(item.colour);
            paint.setStrokeWidth(item.lineWidth);
            canvas.drawArc(bounds, -90,
                    360 * (item.position - item.min) / (item.max - item.min), false, paint);
        }
    }
}
