/*
 * Checks the old, new and confirmed passwords locally, then posts the old and new passwords to the
 * edit endpoint. The screen closes only when the server reports success.
 */
package com.galnerex.wisdom.mall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

/**
 * 修改密码
 */
public class ModifyPsdActivity extends BaseActivity {

    private ClearEditText psdOld;
    private ClearEditText psdNew;
    private ClearEditText psdConfirm;
    private Button psdSave;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify_psd);
    }

    @Override
    protected void findViewById() {
        setTopTitle("修改密码");
        psdOld = (ClearEditText) findViewById(R.id.psd_old);
        psdNew = (ClearEditText) findViewById(R.id.psd_new);
        psdConfirm = (ClearEditText) findViewById(R.id.psd_confirm);
        psdSave = (Button) findViewById(R.id.psd_save);
    }

    @Override
    protected void setListener() {
        psdSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    private void save() {
        String oldPsd = psdOld.getText().toString();
        String password = psdNew.getText().toString();
        String passwordSure = psdConfirm.getText().toString();
        // Checks run in order: each field present, new-password length, then match. Only the first
        // failure is shown.
        if (TextUtils.isEmpty(oldPsd)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(passwordSure)) {
            showToast("确认密码不能为空");
            return;
        }
        // The length limit is 6 to 20 inclusive. A 5-character password fails, and a 20-character
        // one passes. The confirmation is not length-checked, because the equality test follows.
        if (password.length() < 6 || password.length() > 20) {
            showToast("密码格式不正确(6-20位)");
            return;
        }
        if (!password.equals(passwordSure)) {
            showToast("密码不一致");
            return;
        }
        // The confirmation field is the one passed in when hiding the keyboard.
        hideSoftInput(psdConfirm);
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("old_password", oldPsd);
        // The confirmation stays local. Only the old and new passwords are sent.
        params.addFormDataPart("password", password);
        HttpRequest.post("https://scrm.mall.example/api/api/edit_password", params, new BaseCallBack<String>(this) {
            @Override
            protected void onSuccess(String response) {
                showToast("修改成功");
                finish();
            }
        });
    }
}
