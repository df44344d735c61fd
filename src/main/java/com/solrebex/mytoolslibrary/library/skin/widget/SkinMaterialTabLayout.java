/*
 * A TabLayout with only the inflation constructor, so it is created from XML layouts and adds no
 * behaviour of its own.
 */
package com.solrebex.mytoolslibrary.library.skin.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 支持换肤的TabLayout
 */
public class SkinMaterialTabLayout extends TabLayout {

    public SkinMaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
