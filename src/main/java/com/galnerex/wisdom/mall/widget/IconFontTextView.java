/*
 * Shows text in an icon font loaded from the app's assets, so glyph codes in the text render as
 * icons. The typeface is set in both constructors and set again after every int colour change.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconFontTextView extends TextView {

    private Context context;

    public IconFontTextView(Context context) {
        super(context);
        this.context = context;
        initIconFontTypeFace(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initIconFontTypeFace(context);
    }


    public void initIconFontTypeFace(Context mct) {//对外公开的方法，在哪个textview上想使用iconfont直接调此方法注入一下就好了
        // mct用于获取assets mct由调用者传过来即可,就是上下文
        // 设置字体
        try {
            Typeface iconfont = Typeface.createFromAsset(mct.getAssets(), "fonts/iconfont.ttf");
            setTypeface(iconfont);
        } catch (Exception e) {
            // A missing or unreadable font only prints the stack trace and keeps the current
            // typeface.
            e.printStackTrace();
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        initIconFontTypeFace(context);
    }


}
