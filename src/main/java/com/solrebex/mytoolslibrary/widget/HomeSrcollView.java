/*
 * A ScrollView with only the inflation constructor and no behaviour of its own.
 */
package com.solrebex.mytoolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class HomeSrcollView extends ScrollView {

    public HomeSrcollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
