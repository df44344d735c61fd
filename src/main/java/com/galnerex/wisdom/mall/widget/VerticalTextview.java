/*
 * Text ticker built on a TextSwitcher. makeView supplies its two TextViews, and setTextList loads
 * the texts and shows the first without animation. After startAutoScroll, the next runnable moves
 * to the following text every stillTime ms through a Handler, with the new text sliding in from
 * below as the old slides out upward. Clicks on the switcher or on either text view report
 * currentId, the index on show.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the texts of the list in turn, each for the still time, the next one
 * sliding up from below. A tap reports the index of the text on show.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private List<String> textList = new ArrayList<>();
    /**
     * -1 while no text is loaded. The click listener checks that the index is in range.
     */
    private int currentId = -1;
    private long stillTime = 3000;
    private long animTime = 400;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;
    /**
     * Handler() binds to the looper of the thread that builds the view.
     */
    private Handler handler = new Handler();

    private Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one text or none nothing changes, but the runnable keeps re-posting, so a
            // longer list loaded later starts moving without another startAutoScroll.
            if (textList.size() > 1) {
                // Wraps around: with three texts, index 2 is followed by 0.
                currentId = (currentId + 1) % textList.size();
                // setText swaps to the other view and plays the in and out animations.
                setText(textList.get(currentId));
            }
            handler.postDelayed(this, stillTime);
        }
    };

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null && currentId >= 0 && currentId < textList.size()) {
                itemClickListener.onItemClick(currentId);
            }
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before any setText or setCurrentText, because the switcher has no views until
        // the factory fills it.
        setFactory(this);
        setOnClickListener(clickListener);
        setAnimTime(animTime);
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextSize(13);
        t.setTextColor(Color.parseColor("#333333"));
        t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The same listener on each child means a tap on the text itself still reports.
        t.setOnClickListener(clickListener);
        return t;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long animDuration) {
        animTime = animDuration;
        // The incoming text starts one own height below and moves into place. The outgoing text
        // moves from its place to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the texts and shows the first one at once.
     */
    public void setTextList(List<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        if (textList.isEmpty()) {
            currentId = -1;
            // setCurrentText shows the text without animation, so the next tick moves on to index
            // 1.
            setCurrentText("");
        } else {
            currentId = 0;
            setCurrentText(textList.get(0));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void startAutoScroll() {
        // The flag stops a second runnable from being posted.
        if (!scrolling) {
            scrolling = true;
            // The first switch comes one still time after starting.
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }
}
