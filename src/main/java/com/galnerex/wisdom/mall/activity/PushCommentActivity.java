/*
 * Shows a comment box over a translucent window, with a 150-character counter, an emoji pager and
 * a button that switches between keyboard and emoji input. A global layout listener on the root
 * compares the visible window frame with the root height. It decides whether the soft keyboard is
 * open and sizes the emoji area to the keyboard's height. When the stored location privacy flag is
 * set, the device location is fetched in the background, and its address is attached to forum
 * comments. Confirm posts the text to a forum or an article comment endpoint, chosen by the "type"
 * extra. On success it returns result code 401 with the caller's list position.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.Poi;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.ExpressionPagerAdapter;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.CirclePageIndicator;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.List;

public class PushCommentActivity extends BaseActivity {
    @Bind(R.id.simple_input_bkg)
    View simpleInputBkg;
    @Bind(R.id.simple_input_btn_switch)
    ImageView simpleInputBtnSwitch;
    @Bind(R.id.simple_input_editor)
    EditText simpleInputEditor;
    @Bind(R.id.simple_input_length_hint)
    TextView simpleInputLengthHint;
    @Bind(R.id.simple_input_btn_confirm)
    ImageView simpleInputBtnConfirm;
    @Bind(R.id.inner_view_pager)
    ViewPager innerViewPager;
    @Bind(R.id.inner_pager_indicator)
    CirclePageIndicator innerPagerIndicator;
    @Bind(R.id.inner_pager_layout)
    RelativeLayout innerPagerLayout;
    @Bind(R.id.emoj_ll)
    LinearLayout emojLl;
    @Bind(R.id.simple_input_selector_container)
    FrameLayout simpleInputSelectorContainer;
    @Bind(R.id.simple_input_root)
    RelativeLayout simpleInputRoot;
    @Bind(R.id.simple_input_pre_text)
    TextView simpleInputPreText;
    /**
     * These are filled from intent extras in processLogic. Forum and article posts both send
     * forumid as the item id.
     */
    private String tousername;
    private String forumid;
    private String touserid;
    /**
     * This flag is read in loadViewLayout, and setListener uses it to decide whether to request a
     * location.
     */
    private boolean isLocationprivate;


    @Override
    protected void loadViewLayout() {
        this.setContentView(R.layout.activity_simple_input);
        ButterKnife.bind(this);
        isLocationprivate = Utils.getPrivateLocationNotifyData();
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the normal status bar.
        if(Build.VERSION.SDK_INT>=19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        };
    }

    @Override
    protected void findViewById() {
        context = this;
        // A type of 0, which is also the default when the extra is missing, sends forum comments.
        // Any other value sends article comments.
        type = getIntent().getIntExtra("type", 0);
    }

    ViewTreeObserver.OnGlobalLayoutListener listener;

    /**
     * This starts at 0, so the first layout pass always differs and runs either onKeyShow or
     * onKeyHide.
     */
    private int usableHeightPrevious;
    private Context context;
    private String addrStr = "";
    private double lon;
    private double lat;
    private int position;
    /**
     * A type of 0 routes confirm to submitFourmComment, and any other value routes it to
     * submitInfoComment.
     */
    private int type = 0;

    @Override
    protected void setListener() {
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                simpleInputRoot.getWindowVisibleDisplayFrame(r);
                int usablEheightTop = 0;

                // With the top offset fixed at 0, the usable height is just the bottom edge of the
                // visible frame.
                int usableHeightNow = r.bottom + usablEheightTop;
                if (usableHeightNow != usableHeightPrevious) {
                    int usableHeightSansKeyboard = simpleInputRoot.getRootView().getHeight();
                    int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                    // A gap larger than a fifth of the root height counts as a keyboard. For
                    // example, a root of 1920 with a frame bottom of 1100 gives 820, which is more
                    // than 384, so onKeyShow(820) runs. A frame bottom of 1920 gives 0, so
                    // onKeyHide runs.
                    if (heightDifference > (usableHeightSansKeyboard / 5)) {
                        // keyboard probably just became visible
                        onKeyShow(heightDifference);
                    } else {
                        // keyboard probably just became hidden
                        onKeyHide();
                    }
                    // Recording the height means later layout passes that leave it unchanged do
                    // not fire the show or hide branch again.
                    usableHeightPrevious = usableHeightNow;
                }
            }
        };
        simpleInputRoot.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        if (isLocationprivate) {
            // The callback only stores coordinates and an address. Until it fires, addrStr stays
            // empty and forum posts go without an address.
            MyApp.getInstance().startLocation(new MyApp.LocationSuccessfulListener() {
                @Override
                public void LoctionInfoBack(double latitude, double lontitude, String address, List<Poi> poiLists) {
                    lon = lontitude;
                    lat = latitude;
                    addrStr = address;
                }
            });
        }
        simpleInputEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text resets the counter to 150 and unselects confirm. Otherwise the hint
                // shows 150 minus the length, so 12 characters display "138".
                if (TextUtils.isEmpty(s)) {
                    simpleInputLengthHint.setText("150");
                    simpleInputBtnConfirm.setSelected(false);
                } else {
                    int size = 150 - s.length();
                    simpleInputLengthHint.setText("" + size);
                    simpleInputBtnConfirm.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This starts true and is updated by the layout listener through onKeyShow and onKeyHide, as
     * well as by the switch button.
     */
    private boolean keyBordShow = true;

    /**
     * The selector container takes the keyboard's height, so the emoji panel shown when the
     * keyboard closes fills the same space. Layout params are reset only when the height changes,
     * which avoids an extra layout pass.
     */
    public void onKeyShow(int heigth) {
        ViewGroup.LayoutParams params = simpleInputSelectorContainer.getLayoutParams();
        if (params.height != heigth) {
            params.height = heigth;
            simpleInputSelectorContainer.setLayoutParams(params);
        }
        keyBordShow = true;
        simpleInputBtnSwitch.setSelected(false);
    }


    /**
     * The switch icon is selected while the keyboard is hidden.
     */
    public void onKeyHide() {
        keyBordShow = false;
        simpleInputBtnSwitch.setSelected(true);

    }

    @Override
    protected void processLogic() {
        // A position of -1 is used when the caller passes none, and it is returned unchanged in
        // the result intent.
        position = getIntent().getIntExtra("position", -1);
        touserid = getIntent().getStringExtra("userid");
        tousername = getIntent().getStringExtra("username");
        forumid = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(tousername)) {
            simpleInputEditor.setHint("回复" + tousername + ":");
        }
        // The expression adapter is given the editor, so the emoji pages can act on this input
        // field.
        innerViewPager.setAdapter(new ExpressionPagerAdapter(this, simpleInputEditor));
        innerPagerIndicator.setViewPager(innerViewPager);


    }


    @OnClick({R.id.simple_input_bkg, R.id.simple_input_btn_switch, R.id.simple_input_btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.simple_input_bkg:
                hideSoftInput(simpleInputEditor);
                finish();
                break;
            case R.id.simple_input_btn_switch:
                // The flag is flipped before acting, so a tap while the keyboard is up hides it
                // and a tap while it is down shows it. The layout listener then confirms the
                // state.
                keyBordShow = !keyBordShow;
                if (keyBordShow) {
                    showSoftInput(simpleInputEditor);
                } else {
                    hideSoftInput(simpleInputEditor);
                }
                break;
            case R.id.simple_input_btn_confirm:
                String content = simpleInputEditor.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入评论内容");
                } else {
                    // Empty content is stopped above with a toast, so only non-empty text reaches
                    // either endpoint.
                    if (type == 0) {
                        submitFourmComment(content);
                    } else {
                        submitInfoComment(content);
                    }
                }
                break;
        }
    }

    /**
     * Each path that closes the screen, including both submit callbacks and the background tap,
     * hides the soft keyboard first.
     */
    @Override
    public void finish() {
        hideSoftInput(simpleInputEditor);
        super.finish();
    }

    /**
     * The reply target and the address are sent only when present. The address is non-empty only
     * once the location callback has run.
     */
    private void submitFourmComment(String content) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("forum_id", forumid);
        if (!TextUtils.isEmpty(touserid)) {
            params.addFormDataPart("touid", touserid);
        }
        if (!TextUtils.isEmpty(addrStr)) {
            params.addFormDataPart("address", addrStr);
        }
        params.addFormDataPart("content", content);
        HttpRequest.post("http://mall.example/ecapp/api/comment_add", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // The caller receives 401 together with the list position it passed in. Nothing
                // here handles a failed request, so the screen stays open.
                setResult(401, intent);
                finish();
            }
        });
    }

    /**
     * This mirrors the forum post but sends article_id and never sends an address. It also shows a
     * success toast before returning.
     */
    private void submitInfoComment(String content) {
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("article_id", forumid);
        if (!TextUtils.isEmpty(touserid)) {
            params.addFormDataPart("touid", touserid);
        }
        params.addFormDataPart("content", content);
        HttpRequest.post("http://mall.example/api/api/comment_add", params, new BaseCallBack<String>() {
            @Override
            protected void onSuccess(String response) {
                showToast("评论成功");
                Intent intent = new Intent();
                intent.putExtra("position", position);
                setResult(401, intent);
                finish();
            }
        });
    }
}
