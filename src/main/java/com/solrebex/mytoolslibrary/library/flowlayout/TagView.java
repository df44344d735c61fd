package com.solrebex.mytoolslibrary.library.flowlayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Holds one tag's view. Its checked state is passed on to that view as state_checked.
 */
public class TagView extends FrameLayout implements Checkable {
    private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
    private boolean isChecked;
    private boolean enaleClick = true;

    public TagView(Context context) {
        super(context);
    }

    /**
     * False: tapping the tag neither selects it nor reaches the tag click listener.
     */
    public void setEnaleClick(boolean enable) {
        enaleClick = enable;
    }

    boolean isEnaleClick() {
        return enaleClick;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(states, CHECK_STATE);
        }
        return states;
    }

    @Override
    public void setChecked(boolean checked) {
        if (isChecked != checked) {
            isChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }
}
