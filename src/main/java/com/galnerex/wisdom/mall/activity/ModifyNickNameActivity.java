/*
 * Edits the nickname passed in the "name" extra, validates it and posts it to the profile
 * endpoint. On success, it returns result 400 with the new name in the "username" extra.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.regex.Pattern;

/**
 * 修改昵称
 */
public class ModifyNickNameActivity extends BaseActivity {

    private ClearEditText nicknameEdit;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify_nickname);
    }

    @Override
    protected void findViewById() {
        nicknameEdit = (ClearEditText) findViewById(R.id.nickname_edit);
        setTopTitle("修改昵称", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        String name = getIntent().getStringExtra("name");
        nicknameEdit.setText(name);
        // Puts the cursor after the prefilled name. An empty name leaves the cursor where it is.
        if (!TextUtils.isEmpty(name)) {
            nicknameEdit.setSelection(nicknameEdit.getText().length());
        }
    }

    private void save() {
        // Leading and trailing spaces are trimmed, so a name made only of spaces counts as empty.
        final String name = nicknameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        // Same rule as the user name chosen at registration.
        if (!Pattern.compile("^[a-z0-9_\\-||一-龥]{2,15}$").matcher(name).matches()) {
            showToast("用户名不合法");
            return;
        }
        hideSoftInput(nicknameEdit);
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("username", name);
        HttpRequest.post("http://api.mall.example/api/api/set_profile", params, new BaseCallBack<String>(this) {
            @Override
            protected void onSuccess(String response) {
                showToast("保存成功");
                Intent intent = new Intent();
                intent.putExtra("username", name);
                // The caller reads the trimmed name from the result, not from the server response.
                setResult(400, intent);
                finish();
            }
        });
    }
}
