/*
 * Lets the user report a problem for the record named by the id extra, by ticking any of six fixed
 * reasons and an optional free-text "other" reason, then posting them. ButterKnife fills the view
 * fields after the layout is set, row taps toggle the matching checkbox, and typing in the text
 * field ticks the seventh box and recolours the text to show it will count. On submit, checkString
 * joins the ticked labels and the text with commas and refuses an empty report with a toast, and
 * getCommentCount posts the result with the id; a successful response closes the screen.
 */
package com.galnerex.wisdom.mall.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.utils.ToastUtils;

public class SuggestErrorActivity extends BaseActivity {

    /**
     * Fields are package-private because the binder assigns them directly; each row has a
     * checkbox, a label whose text is the reason sent, and a clickable container.
     */
    @Bind(R.id.cb_1)
    CheckBox cb1;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.cb_2)
    CheckBox cb2;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.cb_3)
    CheckBox cb3;
    @Bind(R.id.tv_3)
    TextView tv3;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.cb_4)
    CheckBox cb4;
    @Bind(R.id.tv_4)
    TextView tv4;
    @Bind(R.id.ll_4)
    LinearLayout ll4;
    @Bind(R.id.cb_5)
    CheckBox cb5;
    @Bind(R.id.tv_5)
    TextView tv5;
    @Bind(R.id.ll_5)
    LinearLayout ll5;
    @Bind(R.id.cb_6)
    CheckBox cb6;
    @Bind(R.id.tv_6)
    TextView tv6;
    @Bind(R.id.ll_6)
    LinearLayout ll6;
    @Bind(R.id.cb_7)
    CheckBox cb7;
    @Bind(R.id.tv_7)
    TextView tv7;
    @Bind(R.id.ll_7)
    LinearLayout ll7;
    @Bind(R.id.et_other)
    EditText etOther;
    @Bind(R.id.submit_tv)
    TextView submitTv;
    /**
     * Identifier sent with the report, read from the launching intent's id extra; getStringExtra
     * gives null if the caller supplied none.
     */
    private String id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_suggest_error);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void setListener() {
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, deletions included, ticks the seventh box if it is not ticked yet and
                // recolours the text; editing never unticks it.
                boolean ischeck = cb7.isChecked();
                if (!ischeck) {
                    cb7.setChecked(true);
                    onEditCheckChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void processLogic() {
        setTopTitle("报错");
    }

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // A tap anywhere on the row flips its checkbox, so the whole row acts as the
                // toggle.
                cb1.setChecked(!cb1.isChecked());
                break;
            case R.id.ll_2:
                cb2.setChecked(!cb2.isChecked());
                break;
            case R.id.ll_3:
                cb3.setChecked(!cb3.isChecked());
                break;
            case R.id.ll_4:
                cb4.setChecked(!cb4.isChecked());
                break;
            case R.id.ll_5:
                cb5.setChecked(!cb5.isChecked());
                break;
            case R.id.ll_6:
                cb6.setChecked(!cb6.isChecked());
                break;
            case R.id.ll_7:
                cb7.setChecked(!cb7.isChecked());
                // Only the seventh row also recolours the text field, since that box decides
                // whether the typed text is sent.
                onEditCheckChange();
                break;
            case R.id.submit_tv:
                checkString();
                break;
        }
    }

    private void onEditCheckChange() {
        boolean ischeck = cb7.isChecked();
        // Dark text means the typed reason will be included; grey means it will be ignored.
        etOther.setTextColor(getResources().getColor(ischeck ? R.color.deepColor : R.color.hintColor));
    }

    private void checkString() {
        // Each ticked reason is appended with a trailing comma, in row order 1 to 6.
        StringBuilder builder = new StringBuilder();
        if (cb1.isChecked()) {
            builder.append(tv1.getText())
                    .append(",");
        }
        if (cb2.isChecked()) {
            builder.append(tv2.getText())
                    .append(",");
        }
        if (cb3.isChecked()) {
            builder.append(tv3.getText())
                    .append(",");
        }
        if (cb4.isChecked()) {
            builder.append(tv4.getText())
                    .append(",");
        }
        if (cb5.isChecked()) {
            builder.append(tv5.getText())
                    .append(",");
        }
        if (cb6.isChecked()) {
            builder.append(tv6.getText())
                    .append(",");
        }
        // With none of the six ticked, the seventh box and non-empty text are both required, and
        // either one missing shows a toast and stops; when some are ticked, the text is an
        // optional extra added only if its box is ticked and the text is non-empty.
        if (TextUtils.isEmpty(builder)) {
            if (!cb7.isChecked()) {
                ToastUtils.show(this, "请选择原因");
                return;
            }
            String text = etOther.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.show(this, "请输入原因");
                return;
            } else {
                builder.append(text)
                        .append(",");
            }
        } else {
            if (cb7.isChecked()) {
                String text = etOther.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    builder.append(text)
                            .append(",");
                }
            }
        }
        // Every path reaching here has appended at least one reason, so the builder ends in a
        // comma that is removed: rows 1 and 3 ticked plus text x gives label1,label3,x, and x
        // alone gives x.
        String resone = builder.deleteCharAt(builder.length() - 1)
                .toString();
        getCommentCount(resone);
    }

    private void getCommentCount(String content) {
        RequestParams params = new RequestParams();
        // Both values go as multipart form fields; only onSuccess is overridden here, showing a
        // toast and finishing the screen.
        params.addFormDataPart("id", id);
        params.addFormDataPart("content", content);
        HttpRequest.post("http://mall.example/api/api/report", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                showToast("提交成功,感谢您的反馈");
                finish();
            }
        });
    }
}
