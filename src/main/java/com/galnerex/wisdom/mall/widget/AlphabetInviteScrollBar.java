/*
 * A letter index view. onDraw splits the height into 26 equal cells and highlights the chosen one;
 * onTouchEvent maps the finger's y to a cell and updates choose, the overlay and the listener.
 * choose is the only state the two share, with -1 meaning no letter.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnerex.wisdom.R;

/**
 * Side index bar with the letters A to Z. Touching or sliding over it reports the letter under the
 * finger and shows it in the overlay text view until the finger lifts.
 */
public class AlphabetInviteScrollBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnTouchBarListener {
        void onTouch(String letter);
    }

    private OnTouchBarListener onTouchBarListener;
    private TextView textView;
    private Paint paint;
    private int choose = -1;

    public AlphabetInviteScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchBarListener(OnTouchBarListener listener) {
        this.onTouchBarListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? getResources().getColor(R.color.primary_color) : Color.parseColor("#666666"));
            // Centres each glyph in its cell: ascent is negative, so subtracting half of descent +
            // ascent moves the baseline down from the cell centre.
            float y = cellHeight * i + cellHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Lifting or cancelling clears the highlight and hides the overlay without calling the
        // listener.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            invalidate();
            return true;
        }
        // Example: height 520 and y 130 give 130 / 520 * 26 = 6.5, so cell 6, "G". A finger
        // dragged past either end gives out-of-range values, which are clamped to "A" or "Z".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Moves within the same cell report nothing, so the listener fires once per letter change.
        if (index != choose) {
            choose = index;
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
            if (onTouchBarListener != null) {
                onTouchBarListener.onTouch(LETTERS[index]);
            }
            invalidate();
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view.
        return true;
    }
}
