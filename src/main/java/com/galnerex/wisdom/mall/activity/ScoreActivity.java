/*
 * Points screen that shows the user's current score fetched from the server, a three-tab pager of
 * score records, and a header button that opens the points mall in a web view. processLogic fires
 * the score request before building the pager. The score text is filled in whenever the reply
 * arrives, independent of the tabs.
 */
package com.galnerex.wisdom.mall.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.fragment.ScoreFragment;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.BaseFmtAdapter;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.skin.widget.SkinMaterialTabLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreActivity extends BaseActivity {

    @Bind(R.id.current_sources)
    TextView currentSources;
    @Bind(R.id.soure_rules)
    LinearLayout soureRules;
    @Bind(R.id.viewPager_source)
    ViewPager viewPager;
    @Bind(R.id.mTabLayout)
    SkinMaterialTabLayout mTabLayout;
    private BaseFmtAdapter adapter;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_score);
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
        setTopTitle("我的积分", "兑换", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.show(ScoreActivity.this, "积分商城",
                        "http://scrm.mall.example/h5/ststatic/prize/point_mall.html");
            }
        });
        // currentSources keeps its layout text until the callback below sets it.
        getCode();
        mTitles.add("全部");
        mTitles.add("收入");
        mTitles.add("支出");
        // ScoreFragment.show receives the same index as the tab it sits under, so titles and
        // fragments must stay in the same order.
        mFmts.add(ScoreFragment.show(0));
        mFmts.add(ScoreFragment.show(1));
        mFmts.add(ScoreFragment.show(2));
        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page created, so switching tabs does not
        // rebuild a fragment.
        viewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.soure_rules)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.soure_rules:


                break;
            default:
                break;
        }
    }

    private void getCode() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("http://api.mall.example/v2/ecapi.score.get", params,
                new BaseCallBack<String>(ScoreActivity.this) {
                    @Override
                    protected void onSuccess(String response) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response);
                            // optInt yields 0 when score is missing or not a number, so such a
                            // reply shows 0. The concatenation turns the int into a String, which
                            // avoids setText(int) treating it as a resource id.
                            currentSources.setText(object.optInt("score") + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


}
