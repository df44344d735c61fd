/*
 * Animates queued pictures that float from the bottom centre to an end point. startDiverges adds
 * an object to the queue and, if the frame loop is idle, posts the tick runnable. Each tick, about
 * every 16 ms, lets out at most one queued object once 300 ms have passed since the last one,
 * drops pictures older than 3000 ms and redraws. onDraw places each flying picture on a cubic
 * Bézier curve by its age and asks the provider for its bitmap every frame. The loop stops itself
 * when both lists are empty and is cancelled on detach.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Floating "like" pictures. Each startDiverges queues one picture; queued pictures are let out one
 * every EMIT_INTERVAL ms from the bottom centre and float along a curve to the end point, fading
 * and growing as they go. The picture comes from the provider, which gets back the object passed
 * to startDiverges; a null picture is not drawn. The listener hears each picture let out.
 */
public class DivergeView extends View {
    /**
     * Delay between ticks, roughly one frame at 60 fps.
     */
    private static final long FRAME = 16;
    private static final long EMIT_INTERVAL = 300;
    private static final long FLY_TIME = 3000;

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }

    public interface onAddSelfListener {
        void onAdd();
    }

    private static class Diverge {
        Object type;
        long startTime;
        PointF start;
        PointF control1;
        PointF control2;
        PointF end;
    }

    private DivergeViewProvider provider;
    private onAddSelfListener listener;
    private PointF endPoint;
    /**
     * Objects waiting to be let out, oldest first.
     */
    private final List<Object> queue = new ArrayList<>();
    private final List<Diverge> flying = new ArrayList<>();
    private long lastEmit;
    /**
     * True while a tick is posted, so startDiverges never starts a second loop.
     */
    private boolean running;
    private Random random = new Random();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // At most one picture leaves per tick, so a burst is spaced out: five calls at once
            // leave at about 0, 300, 600, 900 and 1200 ms.
            if (!queue.isEmpty() && now - lastEmit >= EMIT_INTERVAL) {
                lastEmit = now;
                flying.add(newDiverge(queue.remove(0), now));
                if (listener != null) {
                    listener.onAdd();
                }
            }
            // Removing through the iterator drops finished pictures without a
            // ConcurrentModificationException.
            Iterator<Diverge> it = flying.iterator();
            while (it.hasNext()) {
                if (now - it.next().startTime >= FLY_TIME) {
                    it.remove();
                }
            }
            invalidate();
            // Clearing running here lets the next startDiverges post a fresh tick.
            if (queue.isEmpty() && flying.isEmpty()) {
                running = false;
            } else {
                postDelayed(this, FRAME);
            }
        }
    };

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndPoint(PointF endPoint) {
        this.endPoint = endPoint;
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        this.provider = provider;
    }

    public void setListener(onAddSelfListener listener) {
        this.listener = listener;
    }

    public void startDiverges(Object obj) {
        queue.add(obj);
        if (!running) {
            running = true;
            post(tick);
        }
    }

    private Diverge newDiverge(Object type, long now) {
        Diverge d = new Diverge();
        d.type = type;
        d.startTime = now;
        float w = getWidth();
        float h = getHeight();
        // The start point uses the view size at launch, so each path is fixed when its picture
        // leaves.
        d.start = new PointF(w / 2, h);
        // The end point is copied, so later changes to the caller's PointF do not bend paths
        // already in flight. With no end point, pictures head for the top centre.
        d.end = endPoint != null ? new PointF(endPoint.x, endPoint.y) : new PointF(w / 2, 0);
        // Random x values for the two control points give each path its own swing. control1 sits
        // at two thirds of the height and control2 at one third.
        d.control1 = new PointF(random.nextFloat() * w, h * 2 / 3);
        d.control2 = new PointF(random.nextFloat() * w, h / 3);
        return d;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (provider == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (Diverge d : flying) {
            Bitmap bitmap = provider.getBitmap(d.type);
            if (bitmap == null) {
                continue;
            }
            // t is the fraction of the flight that has passed, clamped to 1.
            float t = Math.min(1f, (float) (now - d.startTime) / FLY_TIME);
            float u = 1 - t;
            // Cubic Bézier: the weights u³, 3u²t, 3ut² and t³ sum to 1, giving the start at t = 0
            // and the end at t = 1.
            float x = u * u * u * d.start.x + 3 * u * u * t * d.control1.x + 3 * u * t * t * d.control2.x + t * t * t * d.end.x;
            float y = u * u * u * d.start.y + 3 * u * u * t * d.control1.y + 3 * u * t * t * d.control2.y + t * t * t * d.end.y;
            // The picture grows from half size to full over the first quarter of the flight (750
            // ms), then stays full. Alpha falls in a straight line, so at t = 0.5 the scale is 1
            // and alpha is 127.
            float scale = 0.5f + 0.5f * Math.min(1f, t * 4);
            paint.setAlpha((int) (255 * u));
            canvas.save();
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            // Drawn centred on the curve point. restore undoes the translate and scale before the
            // next picture.
            canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop and empties both lists. With running false, a later startDiverges starts
        // again.
        removeCallbacks(tick);
        running = false;
        queue.clear();
        flying.clear();
        super.onDetachedFromWindow();
    }
}
