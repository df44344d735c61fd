/*
 * Shows an ImageView's picture inside a rounded rectangle that fills the view. The constructor
 * fixes the corner radius at 8dp, onSizeChanged rebuilds the clipping path for each new size, and
 * onDraw clips the canvas to that path only around ImageView's own drawing.
 */
package com.solrebex.mytoolslibrary.widget.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose corners are cut round.
 */
public class RoundAngleImageView extends ImageView {
    private Path mPath = new Path();
    private float mRadius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 8dp in pixels: at density 2.0 the radius is 16px, at density 3.0 it is 24px.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, or each size change would add another rectangle to the old path.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        // Restoring to the saved count drops the clip, so drawing done after this view's content
        // is not cut to the rounded shape.
        canvas.restoreToCount(save);
    }
}
