/*
 * Manages the saved accounts kept in Realm as AccountManageBean rows. getData reloads them newest
 * first by "time" into list and refreshes the adapter, while taps switch to, remove, add or log
 * out accounts. Switching and logging out both go through accountLogout, which for the current
 * user unbinds push and logs out of RongIM, then calls deleteAccount. deleteAccount either clears
 * the stored user data or logs in as the chosen saved account through onNumalLoginSuccess, which
 * connects RongIM, binds push, then stores the new tokens in addAccount. A SpotsDialog is shown at
 * the start of each action and closes on the next adapter refresh or on a failed connect or bind.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.AccountManageBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.MyDialog;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.base.ModuleAdpaer;
import com.solrebex.mytoolslibrary.base.ModuleViewHolder;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.utils.PreferenceUtil;
import com.solrebex.mytoolslibrary.widget.ListViewForScrollView;
import com.solrebex.mytoolslibrary.widget.loading.SpotsDialog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class AccountManageActivity extends BaseActivity {


    @Bind(R.id.listview)
    ListViewForScrollView listview;
    @Bind(R.id.add_account)
    LinearLayout addAccount;
    @Bind(R.id.login_out)
    Button loginOut;
    private ModuleAdpaer<AccountManageBean> adpaer;
    /**
     * The adapter is given this object, and getData clears and refills it in place rather than
     * replacing it.
     */
    private List<AccountManageBean> list = new ArrayList<>();
    private Context context;
    /**
     * Edit mode: it shows the remove icons on rows and stops row taps from switching accounts.
     */
    private boolean isEidt;
    /**
     * Holds the dialog from the latest accountLogout call; each call replaces it with a new one.
     */
    private SpotsDialog pd;
    /**
     * Opened in loadViewLayout and closed in onDestroy; getData and delete both query through it.
     */
    private Realm realm;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_account_manage);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
    }

    @Override
    protected void findViewById() {
        context = this;
        // The right-hand button toggles edit mode and its own label, and the adapter refresh
        // re-runs bindData so each row's remove icon shows or hides.
        setTopTitle("账号管理", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEidt = !isEidt;
                top_right.setText(isEidt ? "完成" : "编辑");
                adpaer.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {


        adpaer = new ModuleAdpaer<AccountManageBean>(context, list) {

            @Override
            public int getLayoutIdType(int viewType) {
                return R.layout.account_manage_list_item;
            }

            @Override
            public void bindData(ModuleViewHolder holder, final AccountManageBean bean, int position) {
                ImageView sub_icon = (ImageView) holder.findViewById(R.id.sub_icon);
                ImageView header_iv = (ImageView) holder.findViewById(R.id.header_iv);
                ImageView select_iv = (ImageView) holder.findViewById(R.id.select_iv);
                holder.setText(R.id.sign_tv, bean.getPer_sign());
                holder.setText(R.id.title_tv, bean.getNickname());
                holder.dispayImage(bean.getAvatar(), header_iv, new GlideCircleTransform(context), R.drawable.e0_head);
                String id = bean.getId();
                // Marks the row of the logged-in user.
                if (id.equals(Utils.getUserid())) {
                    select_iv.setVisibility(View.VISIBLE);
                } else {
                    select_iv.setVisibility(View.GONE);
                }
                sub_icon.setVisibility(isEidt ? View.VISIBLE : View.GONE);
                sub_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming calls accountLogout with no new bean and delete true. For the
                        // current user this logs out and then removes the row; for any other user
                        // it only removes the row from Realm.
                        MyDialog dialog = new MyDialog(context, "是否移除该账号?") {
                            @Override
                            public void onRight() {
                                accountLogout(bean.getId(), null, true);
                                super.onRight();
                            }
                        };
                        dialog.show();
                    }
                });
            }

            // Every refresh also closes the loading dialog; this is how the dialog opened by
            // accountLogout goes away once getData runs.
            @Override
            public void notifyDataSetChanged() {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                super.notifyDataSetChanged();
            }


        };
        listview.setAdapter(adpaer);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping another account outside edit mode switches to it: the current user is
                // logged out, then the tapped bean is logged in. Tapping the current row, or any
                // row in edit mode, does nothing.
                String userid = list.get(position).getId();
                if (!userid.equals(Utils.getUserid()) && !isEidt) {
                    accountLogout(Utils.getUserid(), list.get(position), false);
                }
            }
        });
        getData();
    }

    @OnClick({R.id.add_account, R.id.login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_account:
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 1);
                // Request code 200 is checked in onActivityResult, which reloads the list when
                // LoginActivity returns 4400.
                startActivityForResult(intent, 200);

                break;
            case R.id.login_out:
                //login out
                accountLogout(Utils.getUserid(), null, false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    private void delete(final String id) {
        // Removes the first row whose id matches. deleteFromRealm has to run inside a transaction,
        // which executeTransaction provides. When no row matches, the list is still reloaded, and
        // the reload also closes the dialog.
        final AccountManageBean realmResults = realm.where(AccountManageBean.class).equalTo("id", id).findFirst();
        if (realmResults != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmResults.deleteFromRealm();
                }
            });
        }
        getData();
    }

    private void getData() {
        // Records whether the list was empty before this reload. If rows appear where there were
        // none, edit mode is reset. For example, with an empty list and two stored rows, isEmpty
        // is true, both rows are added newest first, and the button reads its edit label again.
        boolean isEmpty = list.isEmpty();
        list.clear();
        RealmResults<AccountManageBean> realmResults = realm.where(AccountManageBean.class).findAllSorted("time", Sort.DESCENDING);
        if (realmResults != null && !realmResults.isEmpty()) {
            // copyFromRealm gives detached objects, so the list stays usable after later deletions
            // from Realm.
            List<AccountManageBean> listkey = realm.copyFromRealm(realmResults);
            list.addAll(listkey);
        }
        if (Utils.checkLogin()) {
            loginOut.setVisibility(View.VISIBLE);
        } else {
            loginOut.setVisibility(View.GONE);
        }

        if (list.isEmpty()) {
            top_right.setVisibility(View.GONE);
        } else {
            top_right.setVisibility(View.VISIBLE);
            if (isEmpty) {
                isEidt = false;
                top_right.setText("编辑");

            }
        }
        adpaer.notifyDataSetChanged();
    }

    /**
     * There are three paths. An empty userid goes straight to deleteAccount. The current user is
     * first unbound from push, and on success, on failure or if the push service throws, RongIM is
     * logged out and then deleteAccount runs. Any other user is only deleted from Realm.
     */
    private void accountLogout(final String userid, final AccountManageBean newBean, final boolean delete) {

        pd = new SpotsDialog(context);
        pd.show();
        final String imid = Utils.getUserid();
        if (TextUtils.isEmpty(userid)) {
            //退出登录
            deleteAccount(userid, newBean, delete);
        } else {
            if (!(TextUtils.isEmpty(imid)) && imid.equals(userid)) {
                try {
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    pushService.unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            RongIM.getInstance().disconnect();
                            RongIM.getInstance().logout();
                            deleteAccount(userid, newBean, delete);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            RongIM.getInstance().disconnect();
                            RongIM.getInstance().logout();
                            deleteAccount(userid, newBean, delete);
                        }
                    });
                } catch (Exception e) {
                    deleteAccount(userid, newBean, delete);
                }
            } else {
                delete(userid);
            }
        }
    }

    private void deleteAccount(String userid, final AccountManageBean newBean, boolean delete) {
        // A null newBean means a plain logout: stored user data is cleared, event 2 is posted and
        // the list reloads. Otherwise the screen logs in as newBean. With delete true, userid's
        // row is removed afterwards.
        if (newBean == null) {
            Utils.clearUserData();
            Utils.postEvent(2);
            getData();
        } else {
            onNumalLoginSuccess(newBean);
        }
        if (delete) {
            delete(userid);
        }
    }

    private void addAccount(AccountManageBean bean) {
        // Copies the account's tokens, IM token, id and forum permission into Utils, posts event 1
        // and reloads, so the selection mark moves and the dialog closes.
        Utils.setToken(bean.getToken());
        Utils.setEctoken(bean.getEcToken());
        Utils.setImid(bean.getImtoken());
        Utils.setUserid(bean.getId());
        Utils.postEvent(1);
        Utils.setCanDeleteForum(bean.isCandeleteforum());
        getData();
    }

    private void onNumalLoginSuccess(final AccountManageBean bean) {
        final String imid = bean.getImtoken();
        // Connects only when running in the process named after the package; in any other process
        // nothing further happens.
        if (getApplicationInfo().packageName.equals(MyApp.getProcessName(getApplicationContext()))) {
            RongIM.connect(imid, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(final String s) {

                    final CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    // The id is concatenated with an empty string to pass it as a String.
                    pushService.bindAccount(bean.getId() + "", new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            PreferenceUtil.putBoolean("push_success", true);
                            addAccount(bean);
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            // On failure only the dialog is closed, and addAccount is not reached.
                            if (pd != null) {
                                pd.dismiss();
                            }
                        }
                    });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (pd != null) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onTokenIncorrect() {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200 && resultCode == 4400) {
            getData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Every exit reports result 400 to the caller, whatever happened on this screen.
        setResult(400);
        super.finish();
    }
}
