/*
 * Edits the user's personal signature. findViewById puts a save action in the title bar that posts
 * the field's text as per_sign to set_profile. On success it returns the text to the caller under
 * "signature" with result code 401 and finishes. It also keeps a remaining-characters label in
 * step with the field and pre-fills the field from the "sign" extra.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

public class EditSignActivity extends BaseActivity {
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.length_tv)
    TextView lengthTv;
    /**
     * Holds only the incoming "sign" extra. The save handler reads its own local of the same name,
     * so edits never update this field.
     */
    private String signtext;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_edit_sign);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        setTopTitle("个性签名", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final local is captured by the callback, so the text returned to the caller
                // is exactly the text that was posted.
                final String signtext = editText.getText().toString();
                if (TextUtils.isEmpty(signtext)) {
                    showToast("请输入个性签名");
                    return;
                }
                RequestParams params = new RequestParams(EditSignActivity.this);
                params.addFormDataPart("per_sign", signtext);
                HttpRequest.post("http://scrm.mall.example/api/api/set_profile", params, new BaseCallBack<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        Intent intent = new Intent();
                        intent.putExtra("signature", signtext);
                        setResult(401, intent);
                        showToast("保存成功");
                        finish();
                    }
                });
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    lengthTv.setText("最多输入50个字符");
                } else {
                    // The label shows 50 minus the current length; for example, 12 characters show
                    // 38.
                    int num = 50 - s.length();
                    lengthTv.setText("最多输入" + num + "个字符");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Filling the field after the watcher is added makes setText fire onTextChanged, so the
        // label already counts the pre-filled text.
        signtext = getIntent().getStringExtra("sign");
        editText.setText(signtext);
        if (!TextUtils.isEmpty(signtext)) {
            // Puts the cursor at the end of the pre-filled text; skipped when the extra is null or
            // empty.
            editText.setSelection(signtext.length());
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

}
