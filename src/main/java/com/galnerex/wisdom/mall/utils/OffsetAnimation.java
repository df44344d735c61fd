package com.galnerex.wisdom.mall.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations. The static factories move a view by its own height and are paired by the
 * callers with a visibility change. An instance slides one pop-up panel down (show) and back up
 * (hide) by a fixed distance.
 */
public class OffsetAnimation {
    private static final long DURATION = 300;

    private View target;
    private int distance;

    public OffsetAnimation(View target, int distance) {
        this.target = target;
        this.distance = distance;
    }

    public void startShowAnimate() {
        target.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, 0, -distance, 0);
        animation.setDuration(DURATION);
        target.startAnimation(animation);
    }

    public void startHideAnimate() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -distance);
        animation.setDuration(DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        target.startAnimation(animation);
    }

    public void startHideAnimateFast() {
        target.clearAnimation();
        target.setVisibility(View.GONE);
    }

    private static Animation selfY(float from, float to, long duration) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Hide: slides up out of place.
     */
    public static Animation moveToViewTop() {
        return selfY(0f, -1f, DURATION);
    }

    /**
     * Show: slides down from above into place.
     */
    public static Animation moveToView() {
        return selfY(-1f, 0f, DURATION);
    }

    /**
     * Hide: slides down out of place.
     */
    public static Animation moveToViewBottom() {
        return selfY(0f, 1f, DURATION);
    }

    public static Animation moveToViewBottomFast() {
        return selfY(0f, 1f, 0);
    }

    /**
     * Show: slides up from below into place.
     */
    public static Animation moveToViewLocation() {
        return selfY(1f, 0f, DURATION);
    }

    /**
     * Show: drops in from above while fading in.
     */
    public static Animation move1To3View() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(selfY(-1f, 0f, DURATION));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        return set;
    }

    /**
     * Hide: rises out of place while fading out.
     */
    public static Animation move3To1View() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(selfY(0f, -1f, DURATION));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION);
        return set;
    }
}
