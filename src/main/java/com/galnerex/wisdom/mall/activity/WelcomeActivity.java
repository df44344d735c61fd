/*
 * Shows a first-run guide of full-screen text pages in a ViewPager, built in code from PAGES
 * rather than from layouts. findViewById fetches the pager and the two buttons, setListener wires
 * them, and processLogic reads the launch mode and attaches the adapter; the listeners use the
 * fetched views, so views must be found before setListener runs. Skip and enter share one handler,
 * and the enter button only appears on the last page. Leaving goes through enter(), which decides
 * between closing, reporting a result and opening the main screen.
 */
package com.galnerex.wisdom.mall.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;

/**
 * 首次启动引导页
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * One page per entry; the count also decides which page shows the enter button, so adding a
     * page moves it automatically.
     */
    private static final String[] PAGES = {"城市资讯\n一手掌握", "全景看城\n身临其境", "社区商城\n便捷生活"};

    private ViewPager viewPager;
    private TextView enterTv;
    private TextView skipTv;
    /**
     * 1 when opened from About just to look at the guide.
     */
    private int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_welcome_guide);
    }

    @Override
    protected void findViewById() {
        // The guide must be left through the buttons, so swiping the screen away is turned off
        // here.
        setSwipeBackEnable(false);
        viewPager = (ViewPager) findViewById(R.id.welcome_pager);
        enterTv = (TextView) findViewById(R.id.welcome_enter);
        skipTv = (TextView) findViewById(R.id.welcome_skip);
    }

    @Override
    protected void setListener() {
        View.OnClickListener enter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        };
        enterTv.setOnClickListener(enter);
        skipTv.setOnClickListener(enter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only fires on a change of page, so page 0 never passes through here; with three
                // pages the button shows at position 2 and hides again on swiping back.
                enterTv.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void processLogic() {
        // A missing extra reads as 0 and is treated as a normal first launch.
        type = getIntent().getIntExtra("type", 0);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a bare TextView, so the same object is added to the container,
                // returned as the key and later removed in destroyItem.
                TextView page = new TextView(container.getContext());
                page.setGravity(Gravity.CENTER);
                page.setTextSize(26);
                page.setTextColor(Color.WHITE);
                page.setBackgroundResource(R.color.primary_color);
                page.setText(PAGES[position]);
                // MATCH_PARENT makes the single text view fill the whole pager page.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // With one page there is never a page change, so onPageSelected would not reveal the
        // button and it is shown here instead.
        if (PAGES.length == 1) {
            enterTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * From About the guide just closes. Started for a result it reports RESULT_OK and the caller
     * goes on; otherwise it goes on itself: to the main screen with a token, else to login.
     */
    private void enter() {
        // Any type other than 1, including the default 0, takes the first-launch path.
        if (type != 1) {
            if (getCallingActivity() != null) {
                setResult(RESULT_OK);
            } else if (Utils.checkLogin(this)) {
                Utils.jumpToMain(this);
            }
        }
        // Reached on every path, so the guide never stays on the back stack after enter.
        finish();
    }

    @Override
    public boolean getCanChageState() {
        return false;
    }
}
