/*
 * Base for screens. onCreate colours the status bar, runs the subclass's setup steps, and looks up
 * optional title-bar views, which stay null when the layout lacks them and which every title
 * helper checks. Each instance has an HTTP key built from its class name and hash, and onDestroy
 * hands it to HttpRequest.cancel. dispatchTouchEvent watches each touch for the edge swipe that
 * closes the screen, without taking the touch away from the views below.
 */
package com.solrebex.mytoolslibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solrebex.mytoolslibrary.R;
import com.solrebex.mytoolslibrary.library.okhttp.HttpCycleContext;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.widget.RecycleViewDivider;

/**
 * <pre>
 * Activity基类
 *
 * onCreate 依次调用 loadViewLayout、（查找标题栏）、findViewById、setListener、processLogic。
 * 标题栏由布局中的 top_view、top_left、top_title、top_right、top_iv_right 组成，没有标题栏的布局也可以。
 * 从屏幕左边缘向右滑过三分之一屏宽可关闭界面（setSwipeBackEnable 可关闭此功能）。
 * </pre>
 */
public abstract class BaseActivity extends AppCompatActivity implements HttpCycleContext {

    protected View top_view;
    protected ImageView top_left;
    protected TextView top_title;
    protected TextView top_right;
    private ImageView top_iv_right;

    private boolean swipeBackEnable = true;
    /**
     * Start x of a possible edge swipe, or -1 when the current touch did not start at the left
     * edge.
     */
    private float swipeStartX = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from Lollipop, so older versions keep the default status
        // bar.
        if (getCanChageState() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.primary_color));
        }
        loadViewLayout();
        // Looked up after loadViewLayout has set the content view and before the subclass's
        // findViewById, so subclasses can use these fields there.
        top_view = findViewById(R.id.top_view);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_title = (TextView) findViewById(R.id.top_title);
        top_right = (TextView) findViewById(R.id.top_right);
        top_iv_right = (ImageView) findViewById(R.id.top_iv_right);
        findViewById();
        setListener();
        processLogic();
    }

    /**
     * 设置布局（setContentView）
     */
    protected abstract void loadViewLayout();

    /**
     * 查找控件
     */
    protected abstract void findViewById();

    /**
     * 设置监听
     */
    protected abstract void setListener();

    /**
     * 加载数据
     */
    protected abstract void processLogic();

    /**
     * Screens with a title bar of their own colour return false, and the status bar keeps the
     * theme's colour.
     */
    public boolean getCanChageState() {
        return true;
    }

    @Override
    public String getHttpTaskKey() {
        // Class name, @ and hashCode in hex, for example ...@1b2c3d; onDestroy cancels with this
        // same key.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    protected void onDestroy() {
        HttpRequest.cancel(getHttpTaskKey());
        super.onDestroy();
    }

    /**
     * Sets the title; the back button closes the screen.
     */
    protected void setTopTitle(String title) {
        if (top_title != null) {
            top_title.setText(title);
        }
        // The back button only finishes this screen; calling again replaces the listener rather
        // than adding one.
        if (top_left != null) {
            top_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Title with a text button on the right.
     */
    protected void setTopTitle(String title, String rightText, View.OnClickListener rightClick) {
        // Going through the one-argument form wires the back button too; the right button is then
        // made visible.
        setTopTitle(title);
        if (top_right != null) {
            top_right.setText(rightText);
            top_right.setVisibility(View.VISIBLE);
            top_right.setOnClickListener(rightClick);
        }
    }

    /**
     * Title with an image button on the right.
     */
    protected void setTopTitle(String title, int rightIconRes, View.OnClickListener rightClick) {
        setTopTitle(title);
        if (top_iv_right != null) {
            top_iv_right.setImageResource(rightIconRes);
            top_iv_right.setVisibility(View.VISIBLE);
            top_iv_right.setOnClickListener(rightClick);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel before truncation: 15 dp at density 1.5 gives
        // 22.5 + 0.5 = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A 1px divider between rows, in spiteColor.
     */
    protected void addHspiteLine(RecyclerView recyclerView) {
        addHspiteLine(recyclerView, R.color.spiteColor);
    }

    protected void addHspiteLine(RecyclerView recyclerView, int colorRes) {
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(this, colorRes)));
    }

    /**
     * A tap on view scrolls the list back to the top.
     */
    protected void setViewClickToTop(View view, final LinearLayoutManager layoutManager) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 with offset 0 puts the first row flush with the top of the list.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
    }

    public void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view supplies the window token, which is all
            // hideSoftInputFromWindow uses.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event goes to the views first and their result is returned unchanged, so the swipe
        // check only watches and never blocks taps or scrolls.
        boolean handled = super.dispatchTouchEvent(ev);
        if (swipeBackEnable) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a touch starting within 20 dp of the left edge arms the swipe; any
                    // other start sets -1.
                    swipeStartX = ev.getX() <= dip2px(this, 20) ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    // Closes when the finger lifts more than a third of the window width to the
                    // right of its start: at 1080 px wide and density 3, a touch down at x 30 must
                    // lift beyond x 390.
                    if (swipeStartX >= 0 && ev.getX() - swipeStartX > getWindow().getDecorView().getWidth() / 3f) {
                        finish();
                    }
                    swipeStartX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture disarms the swipe, so a later UP without a fresh edge
                    // DOWN cannot finish the screen.
                    swipeStartX = -1;
                    break;
            }
        }
        return handled;
    }
}
