/*
 * A LinearLayout with only the inflation constructor and no behaviour of its own.
 */
package com.solrebex.mytoolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
