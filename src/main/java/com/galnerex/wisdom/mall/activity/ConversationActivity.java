/*
 * Chat screen for a RongIM conversation opened by a URI whose targetId and title query parameters
 * name the peer and the heading. findViewById sets the heading from the title parameter, falling
 * back to RongIM's cached user name when that parameter is the text "null". Unless the
 * conversation is customer service, it also posts a getuser request whose response replaces the
 * heading and refreshes RongIM's user cache with the fetched name and avatar.
 */
package com.galnerex.wisdom.mall.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

public class ConversationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    protected void findViewById() {
        // getIntent().getData() must be non-null, so the activity is usable only when it is opened
        // with a data URI.
        String id= getIntent().getData().getQueryParameter("targetId");
        // a customer-service chat (its path names the conversation type) has no user profile to load
        if(!"customer_service".equals(getIntent().getData().getLastPathSegment())){
            getUserData(id);
        }
        String title=getTitle(id);
        setTopTitle(title);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    private String getTitle(String targetId){
        String title = getIntent().getData().getQueryParameter("title");
        // Only the literal string "null" triggers the fallback; an empty or missing title is
        // returned unchanged, and so is "null" when no cached UserInfo exists.
        if(!TextUtils.isEmpty(title)&&title.equals("null")){
            if(!TextUtils.isEmpty(targetId)){
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                if(userInfo!=null){
                    title= userInfo.getName();
                }
            }
        }
        return title;
    }

    private void getUserData(String uid){
        RequestParams params=new RequestParams(this);
        params.addFormDataPart("version","305");
        params.addFormDataPart("member_id",uid);
        HttpRequest.post("https://api.example/api/api/getuser", params, new BaseCallBack<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean response) {
                // The fetched name arrives after setTopTitle has run, so it overrides whatever
                // getTitle chose.
                UserInfo userInfo = new UserInfo(response.getData().getMember_id()+"", response.getData().getUsername(), Uri.parse(response.getData().getAvatar()));
                top_title.setText(response.getData().getUsername());
                RongIM.getInstance().refreshUserInfoCache(userInfo);
            }
        });

    }
}
