/*
 * Search entry screen that shows hot keywords fetched from the server and up to six recent
 * searches stored in Realm, and opens SearchGoodsActivity for a chosen or typed keyword. A keyword
 * can come from the keyboard's search action, a history tag or a hot tag. Each of these paths ends
 * in searchText, which opens the results screen, records the keyword with the current time and
 * rebuilds the history list. The Realm instance opened in loadViewLayout is shared by these
 * methods and closed in onDestroy, so none of them may run after that.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.SearchHistroyBean;
import com.galnerex.wisdom.mall.bean.SearchHotBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.widget.ClearEditText;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.flowlayout.FlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagAdapter;
import com.solrebex.mytoolslibrary.library.flowlayout.TagFlowLayout;
import com.solrebex.mytoolslibrary.library.flowlayout.TagView;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeActivity extends BaseActivity {

    @Bind(R.id.search_back)
    ImageView searchBack;
    @Bind(R.id.search_keyword)
    ClearEditText searchKeyword;
    @Bind(R.id.cancle)
    TextView cancle;
    @Bind(R.id.his_img)
    ImageView hisImg;
    @Bind(R.id.historygoods_layout_title)
    TextView historygoodsLayoutTitle;
    @Bind(R.id.clear_record)
    ImageView clearRecord;
    @Bind(R.id.history_tag)
    TagFlowLayout historyTag;
    @Bind(R.id.search_record_layout)
    LinearLayout searchRecordLayout;
    @Bind(R.id.hot_tag)
    TagFlowLayout hotTag;
    /**
     * Holds the shown history entries. getHistoryData clears and refills it in place, so the
     * history adapter and tag click handler keep reading the same list.
     */
    private List<SearchHistroyBean> historyList = new ArrayList<>();
    private TagAdapter historyAdapter;
    private Realm realm;
    private Context context;
    /**
     * Hot keywords from the last successful request; hot tag clicks index into this list.
     */
    private List<SearchHotBean.KeywordsBean> hotText = new ArrayList<>();

    @Override
    public boolean getCanChageState() {
        return false;
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_home);
        ButterKnife.bind(this);
        // Each getDefaultInstance must be matched by a close, which happens in onDestroy.
        realm = Realm.getDefaultInstance();

    }

    @Override
    protected void findViewById() {
        // The back icon is hidden; the cancel text is the way out, since it calls finish.
        searchBack.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        searchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Accepts either the keyboard's search action or a hardware Enter key. keyEvent is
                // null for plain IME actions, hence the null checks.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Enter produces both a down and an up event. Only the down event searches,
                    // and the up event is consumed, so one press gives one search.
                    if (keyEvent != null && keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    hideSoftInput(searchKeyword);
                    String s = searchKeyword.getText().toString().trim();
                    // After trimming, input made only of spaces counts as empty and just shows a
                    // prompt.
                    if (TextUtils.isEmpty(s)) {
                        showToast("请输入搜索关键字");
                    } else {
                        searchText(s);
                    }
                    // The action is consumed so the editor does not also apply its default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Realm is closed before the base teardown; using realm after this point throws.
        realm.close();
        super.onDestroy();
    }

    @Override
    protected void processLogic() {
        // context is set here and read by searchText when building the intent.
        context = this;
        getHotData();
        getHistoryData();
    }

    @OnClick({R.id.clear_record, R.id.cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_record:
                // The results are live, so deleting through them inside a transaction removes
                // every stored history record.
                final RealmResults<SearchHistroyBean> realmResults = realm.where(SearchHistroyBean.class).findAll();
                if (realmResults != null && !realmResults.isEmpty()) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realmResults.deleteAllFromRealm();
                        }
                    });
                }
                // Reloading then finds no records and hides the history section.
                getHistoryData();
                break;
            case R.id.cancle:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the history section from Realm. Records are read newest first, copied out of Realm,
     * and the first six are kept. For example, 10 stored keywords give the six newest, 3 give all
     * 3, and none hides searchRecordLayout.
     */
    public void getHistoryData() {
        historyList.clear();
        RealmResults<SearchHistroyBean> realmResults = realm.where(SearchHistroyBean.class).
                findAllSorted("time", Sort.DESCENDING);
        if (realmResults != null && !realmResults.isEmpty()) {
            // copyFromRealm gives detached objects, so the entries stay readable after the stored
            // records are deleted or realm is closed.
            List<SearchHistroyBean> listkey = realm.copyFromRealm(realmResults);
            if (listkey != null) {
                // The i < size check caps the list at six without reading past a shorter list.
                for (int i = 0; i < 6; i++) {
                    if (i < listkey.size()) {
                        historyList.add(listkey.get(i));
                    }
                }
            }
        }
        if (historyList.isEmpty()) {
            searchRecordLayout.setVisibility(View.GONE);
        } else {
            searchRecordLayout.setVisibility(View.VISIBLE);
            // The adapter and click listener are created once. Later calls only notify, which
            // relies on historyList being the same list the adapter was given.
            if (historyAdapter == null) {
                historyAdapter = new TagAdapter<SearchHistroyBean>(historyList) {

                    @Override
                    public View getView(FlowLayout parent, TagView tag, int position, SearchHistroyBean o) {
                        TextView tv = (TextView) SearchHomeActivity.this.getLayoutInflater().inflate(R.layout.search_tag_tv, historyTag, false);
                        tv.setText(o.getName());
                        return tv;
                    }
                };
                historyTag.setAdapter(historyAdapter);
                historyTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The list is read at click time, so the position maps to the entry shown
                        // now.
                        searchText(historyList.get(position).getName());
                        return true;
                    }
                });
            } else {
                historyAdapter.notifyDataChanged();
            }
        }


    }

    /**
     * Requests hot keywords. On success it replaces hotText and installs a fresh adapter and click
     * listener each time. A null response or keyword list leaves hotText empty without touching
     * the tag layout.
     */
    private void getHotData() {
        HttpRequest.post("http://api.mall.example/v2/ecapi.search.keyword.list", new BaseCallBack<SearchHotBean>() {
            @Override
            protected void onSuccess(SearchHotBean response) {
                hotText.clear();
                if (response != null && response.getKeywords() != null) {
                    hotText.addAll(response.getKeywords());
                    hotTag.setAdapter(new TagAdapter<SearchHotBean.KeywordsBean>(hotText) {
                        @Override
                        public View getView(FlowLayout parent, TagView tag, int position, SearchHotBean.KeywordsBean o) {
                            TextView tv = (TextView) SearchHomeActivity.this.getLayoutInflater().inflate(R.layout.search_tag_tv, hotTag, false);
                            tv.setText(o.getContent());
                            return tv;
                        }
                    });
                    hotTag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            searchText(hotText.get(position).getContent());
                            return true;
                        }
                    });
                }
            }
        });

    }

    /**
     * Opens the results screen with the text under the extra key "keyword", then saves the text to
     * history and refreshes the list. The record is stamped with the current time, so the refresh
     * that follows lists it first.
     */
    private void searchText(final String text) {
        Intent intent = new Intent();
        intent.setClass(context, SearchGoodsActivity.class);
        intent.putExtra("keyword", text);
        startActivity(intent);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                SearchHistroyBean user = new SearchHistroyBean();
                user.setName(text);
                user.setTime(System.currentTimeMillis());
                realm.copyToRealmOrUpdate(user); //会覆盖相同主键

            }
        });
        // Refreshing after the write means the new keyword is already shown when the user comes
        // back to this screen.
        getHistoryData();
    }
}
