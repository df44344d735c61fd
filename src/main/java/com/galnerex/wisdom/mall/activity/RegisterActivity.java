/*
 * Registration screen with a two-tab header, phone and email, above a ViewPager of registration
 * fragments. processLogic builds the pager. From then on, page selections and header taps go
 * through the pager and setPosition, which keeps the selected title, the visible underline and the
 * top title in step with the current page. The Bind fields are filled by ButterKnife.bind in
 * loadViewLayout, so they must not be touched before that.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.RegisterPhoneFragment;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.BaseFmtAdapter;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.user_register_phone_title)
    TextView userRegisterPhoneTitle;
    @Bind(R.id.user_register_phone_line)
    View userRegisterPhoneLine;
    @Bind(R.id.user_register_email_title)
    TextView userRegisterEmailTitle;
    @Bind(R.id.user_register_email_line)
    View userRegisterEmailLine;
    @Bind(R.id.user_register_view_pager)
    ViewPager viewPager;
    private BaseFmtAdapter adapter;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private int currPosition;

    @Override
    protected void loadViewLayout() {
        // The layout must be set before binding, because binding looks up views in it.
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        setTopTitle("快速注册");
        // Titles and fragments are parallel lists: index i of each describes page i of the
        // adapter.
        mTitles.add("");
        mFmts.add(new RegisterPhoneFragment());
        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewPager.setAdapter(adapter);
        // Swipes and setCurrentItem calls that change the page both reach setPosition through this
        // listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setOffscreenPageLimit(2);
        // ViewPager does not report the page shown first, so the header is set for page 0 by hand.
        setPosition(0);
    }

    /**
     * Stores the position and toggles the two tabs. The selected title is marked selected and only
     * its underline is visible, while the other pair is deselected and hidden. A position other
     * than 0 or 1 leaves the header as it was.
     */
    private void setPosition(int position) {
        currPosition = position;
        switch (position) {
            case 0:
                top_title.setText("快速注册");
                userRegisterPhoneTitle.setSelected(true);
                userRegisterPhoneLine.setVisibility(View.VISIBLE);
                userRegisterEmailTitle.setSelected(false);
                userRegisterEmailLine.setVisibility(View.GONE);
                break;
            case 1:
                top_title.setText("邮箱注册");
                userRegisterEmailTitle.setSelected(true);
                userRegisterEmailLine.setVisibility(View.VISIBLE);
                userRegisterPhoneTitle.setSelected(false);
                userRegisterPhoneLine.setVisibility(View.GONE);

                break;
        }
    }

    @OnClick({R.id.user_register_phone_layout, R.id.user_register_email_layout})
    public void onClick(View view) {
        // Header taps only move the pager; the header itself is then updated by the page change
        // listener.
        switch (view.getId()) {
            case R.id.user_register_phone_layout:
                viewPager.setCurrentItem(0);
                break;
            case R.id.user_register_email_layout:

                viewPager.setCurrentItem(1);
                break;
        }
    }
}
