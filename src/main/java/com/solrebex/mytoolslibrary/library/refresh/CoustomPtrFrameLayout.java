package com.solrebex.mytoolslibrary.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refresh layout of the home screens.
 */
public class CoustomPtrFrameLayout extends PtrClassicFrameLayout {

    public CoustomPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
