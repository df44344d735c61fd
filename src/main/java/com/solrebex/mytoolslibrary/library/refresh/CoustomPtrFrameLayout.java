package com.solrebex.mytoolslibrary.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refresh layout of the home screens.
 */
public class CoustomPtrFrameLayout extends PtrClassicFrameLayout {

    public CoustomPtrFrameLayout(Context context) {
        super(context);
    }

    public CoustomPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoustomPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
