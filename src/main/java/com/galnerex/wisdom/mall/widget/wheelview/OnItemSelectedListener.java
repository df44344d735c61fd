package com.galnerex.wisdom.mall.widget.wheelview;

/**
 * Listener definition for item selected
 */
public interface OnItemSelectedListener {

    /**
     * @param index the item index
     */
    void onItemSelected(int index);
}
