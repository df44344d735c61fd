/*
 * Collects one review per item of an order and submits them together. The caller passes the order
 * id as "id" and the items as a parcelable list under "list". The list adapter shows one row per
 * item and writes the chosen grade and typed text straight back into that item's bean, so
 * goodslist holds all review state. The title-bar submit action stops if any item's content is
 * empty. Otherwise it serialises every item as {goods, content, grade} into one JSON array and
 * posts it with the order id and the anonymous flag.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.CheckOrderGoodsBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluationActivity extends BaseActivity {

    @Bind(R.id.evaluate_list)
    ListView evaluateList;
    private String id;
    @Bind(R.id.is_anonymous_icon)
    CheckBox isAnonymousIcon;
    /**
     * Replaced in findViewById by the list from the intent, and the adapter is built on that
     * replacement, so the adapter and the submit loop see the same beans.
     */
    private ArrayList<CheckOrderGoodsBean> goodslist = new ArrayList<>();
    private ModuleAdpaer<CheckOrderGoodsBean> adpaer;
    private Context context;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        setTopTitle("评价", "提交评价", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first empty review aborts the whole submit. With three items where the
                // second is blank, one toast shows and nothing is sent.
                JSONArray array = new JSONArray();
                for (CheckOrderGoodsBean bean : goodslist) {
                    String content = bean.getContent();
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入评论内容");
                        return;
                    }
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("goods", bean.getGoodsid());
                        obj.put("content", bean.getContent());
                        obj.put("grade", bean.getGrade());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(obj);
                }
                RequestParams params = new RequestParams(EvaluationActivity.this);
                params.addFormDataPart("order", id);
                params.addFormDataPart("review", array.toString());
                // The toggled flag goes out as 1 when anonymous and 0 otherwise.
                params.addFormDataPart("is_anonymous", isNick?1:0);
                HttpRequest.post("http://api.mall.example/v2/ecapi.order.review", params, new BaseCallBack<String>(context) {
                    @Override
                    protected void onSuccess(String s) {
                        showToast("感谢您的评价");
                        finish();
                    }
                });
            }
        });
        id = getIntent().getStringExtra("id");
        context = this;
        goodslist = getIntent().getParcelableArrayListExtra("list");
        // getView is overridden, so rows are built there instead of through the base adapter's own
        // getView.
        adpaer = new ModuleAdpaer<CheckOrderGoodsBean>(context, goodslist) {
            @Override
            public int getLayoutIdType(int viewType) {
                return R.layout.evaluate_item;
            }

            @Override
            public void bindData(ModuleViewHolder holder, CheckOrderGoodsBean data, int position) {

            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final CheckOrderGoodsBean bean = result.get(position);
                // A fresh row is inflated on every call instead of reusing convertView, so a
                // recycled row can never keep a TextWatcher that still writes into another item's
                // bean.
                View view = inflater.inflate(R.layout.evaluate_item, null);
                ImageView evaluate_item_image = (ImageView) view.findViewById(R.id.evaluate_item_image);
                TextView evaluate_item_title = (TextView) view.findViewById(R.id.evaluate_item_title);
                LinearLayout rate_grade_good_layout = (LinearLayout) view.findViewById(R.id.rate_grade_good);
                ImageView rate_grade_good_icon = (ImageView) view.findViewById(R.id.rate_grade_good_icon);
                LinearLayout rate_grade_medium_layout = (LinearLayout) view.findViewById(R.id.rate_grade_medium);
                ImageView rate_grade_medium_icon = (ImageView) view.findViewById(R.id.rate_grade_medium_icon);
                LinearLayout rate_grade_bad_layout = (LinearLayout) view.findViewById(R.id.rate_grade_bad);
                ImageView rate_grade_bad_icon = (ImageView) view.findViewById(R.id.rate_grade_bad_icon);
                dispayImage(bean.getGoods_image(),evaluate_item_image,R.drawable.default_image_360_360);
                evaluate_item_title.setText(bean.getGoods_name());
                EditText evaluate_wirte= (EditText) view.findViewById(R.id.evaluate_wirte);
                // 1 selects bad and 2 selects medium; any other value, including 3, selects good.
                int grade=bean.getGrade();
                if(grade==1){
                    rate_grade_bad_icon.setSelected(true);
                    rate_grade_medium_icon.setSelected(false);
                    rate_grade_good_icon.setSelected(false);
                }else if(grade==2){
                    rate_grade_bad_icon.setSelected(false);
                    rate_grade_medium_icon.setSelected(true);
                    rate_grade_good_icon.setSelected(false);
                }else {
                    rate_grade_bad_icon.setSelected(false);
                    rate_grade_medium_icon.setSelected(false);
                    rate_grade_good_icon.setSelected(true);
                }
                rate_grade_good_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setGrade(3);
                        // Redrawing the list is what moves the selected icon. Rows are rebuilt
                        // from the beans, and typed text survives because the watcher has already
                        // copied it into each bean.
                        notifyDataSetChanged();
                    }
                });
                rate_grade_medium_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setGrade(2);
                        notifyDataSetChanged();
                    }
                });
                rate_grade_bad_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setGrade(1);
                        notifyDataSetChanged();
                    }
                });
                // The stored text is restored before the watcher is attached, so restoring it does
                // not trigger a write back into the bean.
                evaluate_wirte.setText(bean.getContent());
                evaluate_wirte.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change copies the whole text into the bean, so submit reads the
                        // latest text without going back to the views.
                        bean.setContent(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                return view;
            }
        };
        evaluateList.setAdapter(adpaer);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }
    /**
     * Starts false, so reviews are not anonymous until the row is tapped.
     */
    private boolean isNick;
    @OnClick(R.id.is_anonymous_layout)
    public void onClick() {
        // Flips the flag and mirrors it on the checkbox, which here only displays the state.
        isNick=!isNick;
        isAnonymousIcon.setChecked(isNick);
    }
}
