/*
 * Shows a member level as a row of icons by writing the level in base 4, highest place first.
 * getLevelList turns a level into the list of icons, and initView replaces the layout's children
 * with one ImageView per entry.
 */
package com.galnerex.wisdom.mall.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnerex.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类是用于显示会员等级
 * 按排之顺序是: 皇冠 太阳 月亮 星星
 */
public class LevelLinearLayout extends LinearLayout {

    /**
     * The place values are powers of 4, so each icon stands for four of the next one down.
     */
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 4;
    public static final int LEVEL_3 = 16;
    public static final int LEVEL_4 = 64;

    public LevelLinearLayout(Context context) {
        super(context);
    }

    public LevelLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**初始化imageview
     * @param context
     * @param level
     */
    public void initView(Context context, int level) {
        // Clearing first lets this be called again for a new level without stacking icons.
        removeAllViews();
        List<Integer> list = getLevelList(level);
        for (int id :
                list) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(id);
            addView(imageView);
        }
    }

    /**
     * @param level
     * @return 根据等级返回图标的集合
     */
    public static List<Integer> getLevelList(int level) {
        List<Integer> list = new ArrayList<>();
        // For example, 23 gives no crown, then 1 sun with 7 left, 1 moon with 3 left, and finally
        // 3 stars. Levels of 0 or below give an empty list, and the number of crowns has no cap.
        int right = addImagetoList(list, R.drawable.level_crown, level, LEVEL_4);
        right = addImagetoList(list, R.drawable.level_sun, right, LEVEL_3);
        right = addImagetoList(list, R.drawable.level_moon, right, LEVEL_2);
        right = addImagetoList(list, R.drawable.level_star, right, LEVEL_1);
        return list;
    }

    private static int addImagetoList(List<Integer> list, int id, int temp, int level) {
        // Adds temp / level copies and passes on the remainder. Below the place value nothing is
        // added and temp passes through unchanged.
        if (temp >= level) {
            int num = temp / level;
            for (int i = 0; i < num; i++) {
                list.add(id);
            }
            return temp % level;
        } else return temp;
    }
}
