/*
 * Maps animation time to progress along a square-root curve that is fast at both ends and slowest
 * at the midpoint, symmetric about (0.5, 0.5).
 */
package com.solrebex.mytoolslibrary.widget.loading;

import android.view.animation.Interpolator;

public class HesitateInterpolator implements Interpolator {
    private static double POW = 0.5;

    /**
     * x轴表示整个动画的运行时间百分比，y轴表示动画完成的百分比
     * x轴上前面的一段0-0.5中使用提供的函数pow(x*2,POW)*0.5，从(0,0)坐标向(0.5,0.5)靠近
     * x轴上面的一段0.5-1中使用提供的函数-pow((1-x)*2,POW)*0.5+1，从(0.5,0.5)向(1,1)靠近
     */
    @Override
    public float getInterpolation(float input) {
        //小于0.5减速返回
        if (input < 0.5) {
            // An input of 0.125 gives sqrt(0.25) * 0.5 = 0.25.
            return (float) Math.pow(input * 2, POW) * 0.5F;
        } else {
            return (float) Math.pow((1 - input) * 2, POW) * -0.5F + 1.0F;
        }
    }

}
