/*
 * Builds one TagView per adapter item, wrapping the view the adapter returns, and rebuilds all of
 * them whenever the adapter reports a change. The adapter's pre-checked positions are applied on
 * each rebuild. Taps change only this layout's own set of selected positions, which is reported to
 * the select listener. Positions equal child indexes because each rebuild removes every child and
 * adds the tags in item order.
 */
package com.solrebex.mytoolslibrary.library.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. With a max select count set, tapping a clickable tag
 * toggles its selection: -1 allows any number, 1 lets a tap move the single selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * 0 (the default): tags are not selectable.
     */
    private int mSelectedMax = 0;
    /**
     * Selected item positions. Cleared and refilled from the adapter's pre-checked set on every
     * rebuild, so tap selections not in that set are lost then.
     */
    private Set<Integer> mSelectedView = new HashSet<Integer>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering first lets later notifyDataChanged calls on the adapter rebuild this layout
        // through onChanged.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final TagView tagView = new TagView(getContext());
            View view = mTagAdapter.getView(this, tagView, i, mTagAdapter.getItem(i));
            // The inner view takes its pressed and checked state from the TagView, so a
            // state_checked selector on it follows the selection.
            view.setDuplicateParentStateEnabled(true);
            // The inner view's params, margins included, move to the TagView, which is the child
            // FlowLayout measures; the inner view then fills the TagView.
            if (view.getLayoutParams() != null) {
                tagView.setLayoutParams(view.getLayoutParams());
            } else {
                tagView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            tagView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(tagView);
            if (preChecked.contains(i)) {
                tagView.setChecked(true);
                mSelectedView.add(i);
            }
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tagView.isEnaleClick()) {
                        return;
                    }
                    // Selection runs only when a max select count is set. The tag click listener
                    // is called in both cases, after any selection change, and its return value is
                    // unused.
                    if (mSelectedMax != 0) {
                        doSelect(tagView, position);
                    }
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView tagView, int position) {
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int pre = mSelectedView.iterator().next();
            ((TagView) getChildAt(pre)).setChecked(false);
            mSelectedView.clear();
            tagView.setChecked(true);
            mSelectedView.add(position);
        } else {
            tagView.setChecked(true);
            mSelectedView.add(position);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not touch the layout's set.
            mOnSelectListener.onSelected(new HashSet<Integer>(mSelectedView));
        }
    }
}
