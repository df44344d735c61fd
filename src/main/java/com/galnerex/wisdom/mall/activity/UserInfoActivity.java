/*
 * Shows and edits the user's profile: avatar, nickname, sex, signature, city, phone and birthday.
 * processLogic fills the views from a UserBean passed in the intent under "bean", or fetches one
 * from the server when none is passed. Edits either open other screens with request code 200 and
 * return through onActivityResult, or are posted straight to set_profile by updata. A new avatar
 * goes through an upload-token request, a file upload, and a Handler message that finally calls
 * updata with the CDN URL. hasModify records a successful change, so that leaving the screen
 * returns result code 400.
 */
package com.galnerex.wisdom.mall.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.LoginBean;
import com.galnerex.wisdom.mall.bean.RegionsBean;
import com.galnerex.wisdom.mall.bean.UploadTokenBean;
import com.galnerex.wisdom.mall.bean.UserBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.pictureutil.PictureUtil;
import com.solrebex.mytoolslibrary.utils.DateUtil;
import com.solrebex.mytoolslibrary.utils.GlideCircleTransform;
import com.solrebex.mytoolslibrary.utils.GlideUtils;
import com.solrebex.mytoolslibrary.widget.ModifyAvatarDialog;
import com.solrebex.mytoolslibrary.widget.loading.SpotsDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 个人资料
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * Set to this activity in processLogic. Request callbacks and dialogs receive it, so it is
     * null until processLogic has run.
     */
    private Context context;

    @Bind(R.id.user_photo)
    ImageView userPhoto;
    @Bind(R.id.nick_name)
    TextView nickName;
    @Bind(R.id.nick_name_layout)
    LinearLayout nickNameLayout;
    @Bind(R.id.user_sex)
    TextView userSex;
    @Bind(R.id.sign_name)
    TextView signName;
    @Bind(R.id.city_name)
    TextView cityName;
    @Bind(R.id.mobile_tv)
    TextView mobileTv;
    @Bind(R.id.date_tv)
    TextView dateTv;

    /**
     * Avatar source dialog opened by the photo click; each click replaces it with a new instance.
     */
    ModifyAvatarDialog dialog;
    /**
     * Sex code. Values from the server show 0 as 保密, 1 as 男 and anything else as 女. After a pick
     * in the sex dialog it holds position + 1, that is 1, 2 or 3.
     */
    private int sex;
    /**
     * Progress dialog shown by getToken; the handler dismisses it once the upload result arrives.
     */
    private SpotsDialog avatardialog;
    /**
     * CDN base taken from the upload-token response. The handler joins it with the uploaded key as
     * base + "/" + key.
     */
    private String cdn_url;
    private UserBean userBean;
    /**
     * Set by each successful save, whether from updata, the city request, or a name or signature
     * result. finish and onBackPressed turn it into result code 400.
     */
    private boolean hasModify = false;

    /**
     * Upper bound for the picker on newer APIs. It is fixed when the activity object is created,
     * not when the picker opens.
     */
    private Long MaxDate = System.currentTimeMillis();
    /**
     * Lower bound for the picker: 1900-01-01 in milliseconds, as parsed by DateUtil.
     */
    private Long MinDate = DateUtil.shortStrToLong("1900-01-01");
    /**
     * Birthday as yyyy-MM-dd text. It seeds the picker and is rewritten by each pick.
     */
    private String date;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the activity. The upload callback hands the uploaded key over through message 1, and a failed
     * upload through message 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
             final String key = (String) msg.obj;
                // The key arrives as msg.obj. The empty and zero arguments make updata send only
                // the avatar field.
                updata(cdn_url + "/" + key, 0, "", "");
                if (avatardialog != null && avatardialog.isShowing()) {
                    avatardialog.dismiss();
                }
            } else if (msg.what == 2) {
                // On failure only the dialog is closed and a toast is shown. The local preview
                // already shown in userPhoto stays.
                if (avatardialog != null && avatardialog.isShowing()) {
                    avatardialog.dismiss();
                }
                showToast("上传失败");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_user_information);
        // Binding must follow setContentView, because every bound view is required and must
        // already be in the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        setTopTitle("个人资料");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Assigned first because the branches below and every later request callback pass context
        // on.
        context = this;
        // A profile passed by the caller skips the network fetch entirely.
        userBean = getIntent().getParcelableExtra("bean");
        if (userBean != null) {
            GlideUtils.dispayImage(context, userBean.getAvatar(), userPhoto, new GlideCircleTransform(context), R.drawable.f0_personal_center_people);
            nickName.setText(userBean.getUsername());
            sex = userBean.getSex();
            if (sex == 0) {
                userSex.setText("保密");
            } else if (sex == 1) {
                userSex.setText("男");
            } else {
                userSex.setText("女");
            }
            // getcityName only sets the label, so the stored city value is displayed as it is.
            getcityName(userBean.getCity());

            signName.setText(userBean.getSignature());
            mobileTv.setText(userBean.getPhone());
            // Kept so datePick can open the picker at the saved birthday.
            date = userBean.getBirthday();
            dateTv.setText(userBean.getBirthday());
        } else {
            getUserData();
        }
    }

    /**
     * Loads the profile from the server and fills the same views that processLogic fills, reading
     * everything from response.getData().
     */
    private void getUserData() {
        RequestParams params = new RequestParams(this);
        HttpRequest.post("https://api.mall.example/api/api/getuser", params, new BaseCallBack<LoginBean>(context) {
            @Override
            protected void onSuccess(LoginBean response) {
                // userBean is replaced here, so it holds the fetched profile from now on.
                userBean = response.getData();
                GlideUtils.dispayImage(context, userBean.getAvatar(), userPhoto, new GlideCircleTransform(context), R.drawable.f0_personal_center_people);
                nickName.setText(userBean.getUsername());
                sex = userBean.getSex();
                if (sex == 0) {
                    userSex.setText("保密");
                } else if (sex == 1) {
                    userSex.setText("男");
                } else {
                    userSex.setText("女");
                }
                signName.setText(userBean.getSignature());
                getcityName(userBean.getCity());
                mobileTv.setText(userBean.getPhone());
                date = userBean.getBirthday();
                dateTv.setText(userBean.getBirthday());
            }
        });
    }

    /**
     * One handler for all ten click targets, told apart by view id. Screens that send data back
     * are started with request code 200, and their result codes pick the branch in
     * onActivityResult.
     */
    @OnClick({R.id.sign_layout, R.id.bind_rl, R.id.city_layout, R.id.date_layout, R.id.user_sex_layout, R.id.nick_name_layout,
            R.id.people_photo, R.id.to_modify_password, R.id.address_rl, R.id.change_phone_rl})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bind_rl:
                intent.setClass(context, BindOtherAccountActivtiy.class);
                startActivity(intent);
                break;
            case R.id.sign_layout:
                intent.setClass(context, EditSignActivity.class);
                // The current signature is passed so the editor starts with it. Result 401 brings
                // the new text back under "signature".
                intent.putExtra("sign", signName.getText().toString());
                startActivityForResult(intent, 200);
                break;
            case R.id.city_layout:
                intent.setClass(context, CityListActivity.class);
                // The city list answers with result 403 and a RegionsBean under "city".
                startActivityForResult(intent, 200);
                break;
            case R.id.address_rl:
                intent.setClass(context, AddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.date_layout:
                datePick();
                break;
            case R.id.people_photo:
                dialog = new ModifyAvatarDialog(context, "") {
                    @Override
                    public void onListItemClick(int position, String selectText) {
                        // Either choice returns its image through the last branch of
                        // onActivityResult.
                        if (position == 0) { // 拍照
                            PictureUtil.takePhoto(UserInfoActivity.this);
                        } else if (position == 1) {// 相册选择
                            PictureUtil.takePhotoFromLocal(UserInfoActivity.this);
                        }
                    }
                };
                dialog.show();
                break;
            case R.id.nick_name_layout:
                intent.setClass(context, ModifyNickNameActivity.class);
                // Result 400 brings the new name back under "username".
                intent.putExtra("name", nickName.getText().toString());
                startActivityForResult(intent, 200);
                break;
            case R.id.change_phone_rl:
                intent.setClass(context, EditPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.user_sex_layout:
                // The list order fixes the mapping: position 0 (男) gives sex 1, position 1 (女)
                // gives 2, and position 2 (保密) gives 3.
                List<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                list.add("保密");
                String text;

                // text marks the current choice in the dialog. Any sex other than 1 or 2,
                // including 0 and 3, preselects 保密.
                if (sex == 1) {
                    text = "男";
                } else if (sex == 2) {
                    text = "女";
                } else {
                    text = "保密";
                }

                ModifyAvatarDialog dialog = new ModifyAvatarDialog(context, list, text) {
                    @Override
                    public void onListItemClick(int position, String selectText) {

                        // The label is set as soon as the request starts, not when it succeeds.
                        // Example: tapping 保密 at position 2 sets sex to 3, which is sent as 0 and
                        // shown as 保密.
                        sex = position + 1;
                        updata("", sex, "", "");
                        if (sex == 3) {
                            userSex.setText("保密");
                        } else if (sex == 1) {
                            userSex.setText("男");
                        } else {
                            userSex.setText("女");
                        }
                    }
                };
                dialog.show();

                break;
            case R.id.to_modify_password:
                intent.setClass(context, ModifyPsdActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * Posts only the fields that carry a value: sex when it is non-zero, and each string when it
     * is non-empty. Callers therefore pass "" or 0 for fields that stay unchanged.
     */
    private void updata(String avatar, int sex, String nickname, String birthday) {
        RequestParams params = new RequestParams(this);
        // Sex 0 here means no sex change, which is why the 保密 choice has to arrive as 3.
        if (sex != 0) {
            // the "保密" choice (3) is sent as 0
            params.addFormDataPart("sex", sex == 3 ? 0: sex);
        }
        if (!TextUtils.isEmpty(nickname)) {
            params.addFormDataPart("username", nickname);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.addFormDataPart("birthday", birthday);
        }
        if (!TextUtils.isEmpty(avatar)) {
            params.addFormDataPart("avatar", avatar);
        }

        HttpRequest.post("http://api.mall.example/api/api/set_profile", params,
                new BaseCallBack<LoginBean>(context) {
                    @Override
                    protected void onSuccess(LoginBean response) {
                        // Besides marking the change, a returned profile refreshes RongIM's cached
                        // user info with the returned member id, name and avatar URL.
                        hasModify = true;
                        if (response != null && response.getData() != null) {
                            UserInfo userInfo =new UserInfo(response.getData().getMember_id(),
                                    response.getData().getUsername(), Uri.parse(response.getData().getAvatar()));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result codes from the request-200 screens choose the branch: 400 for name, 401 for
        // signature and 403 for city. Anything else, including a cancel, is offered to PictureUtil
        // as a possible photo result.
        if (requestCode == 200 && resultCode == 400) {
            // Name and signature are only shown here; no further request is sent for them.
            nickName.setText(data.getStringExtra("username"));
            hasModify = true;
        } else if (requestCode == 200 && resultCode == 401) {
            signName.setText(data.getStringExtra("signature"));
            hasModify = true;
        } else if (requestCode == 200 && resultCode == 403) {
            // The city is saved here rather than through updata. Its name and id are posted to
            // set_profile, and the label changes only after that request succeeds.
            final RegionsBean cityNowBean = data.getParcelableExtra("city");
            RequestParams params = new RequestParams(this);
            params.addFormDataPart("city", cityNowBean.getName());
            params.addFormDataPart("city_code", cityNowBean.getId());
            HttpRequest.post("http://api.mall.example/api/api/set_profile",
                    params, new BaseCallBack<String>() {
                        @Override
                        protected void onSuccess(String response) {
                            hasModify = true;
                            showToast("保存成功");
                            getcityName(cityNowBean.getName() + "");
                        }
                    });
        } else {
            // When the result is not a photo, getPhotoPath yields null or an empty list, and the
            // method ends there.
            List<String> localPath = PictureUtil.getPhotoPath(requestCode, resultCode, data, this, true);
            if (null == localPath || localPath.isEmpty()) return;
            String localUrl = localPath.get(0);
            // The local file is shown as a circular preview before the upload begins.
            GlideUtils.dispayImage(context, localUrl, userPhoto, new GlideCircleTransform(context), R.drawable.f0_personal_center_people);
            getToken(localUrl);
        }
    }

    /**
     * Shows the progress dialog, then requests an upload token and CDN base. It uploads the file
     * under a new key and posts the outcome to handler, which closes the dialog and saves the URL.
     */
    private void getToken(final String localUrl) {
        avatardialog = new SpotsDialog(this, "正在上传...");
        avatardialog.show();

        RequestParams params = new RequestParams();
        HttpRequest.post("http://api.mall.example/api/api/upload_token", params, new BaseCallBack<UploadTokenBean>() {
            @Override
            protected void onSuccess(UploadTokenBean response) {
                cdn_url = response.getData().getCdn_url();
                UploadManager uploadManager = new UploadManager();
                File file = new File(localUrl);
                if (file.exists() && file.isFile()) {
                    // The suffix keeps the dot, so "a.jpg" gives ".jpg"; a name without a dot gives "".
                    int dotIndex = file.getName().lastIndexOf(".");
                    String fileSuffix = dotIndex >= 0 ? file.getName().substring(dotIndex) : "";
                    // Key example: user id 42, time 1000 and suffix .jpg give
                    // forum/jinying_42/1000.jpg, since File.separator is "/" on Android.
                    String objectKey = "forum/jinying_" + Utils.getUserid() + File.separator
                            + System.currentTimeMillis() + fileSuffix;
                    uploadManager.put(file, objectKey, response.getData().getToken(),
                            new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject res) {
                                    // The result is passed to the handler, so closing the dialog
                                    // and starting the save both run on the handler's looper.
                                    if (info.isOK()) {
                                        handler.obtainMessage(1,key).sendToTarget();
                                    } else {
                                        handler.obtainMessage(2).sendToTarget();
                                    }

                                }
                            }, null);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Result 400 tells the caller the profile changed. Without a change, the default result is
        // left alone.
        if (hasModify) {
            setResult(400);
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The same check runs on finish, so exits that do not go through the back press also
        // report the change.
        if (hasModify) {
            setResult(400);
        }
        super.finish();
    }

    /**
     * Shows the given text unchanged in cityName. Callers pass a city name.
     */
    private void getcityName(String id) {
        cityName.setText(id);
    }

    /**
     * Opens a date picker at the saved birthday, or at 2000-01-01 when none is saved. Confirming a
     * date formats it as yyyy-MM-dd, shows it and posts it as the birthday.
     */
    private void datePick() {
        Calendar c = Calendar.getInstance();
        String nowDate = date;
        if (TextUtils.isEmpty(date)) {
            nowDate = "2000-01-01";
        }
        c.setTimeInMillis(DateUtil.shortStrToLong(nowDate));
        int myear = c.get(Calendar.YEAR);
        // Calendar months start at 0, as the picker's months do, so they pass through unchanged.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        // month is 0-based: month 8 is September and gets written as -09, while
                        // from 9 (October) up no padding is added. Example: year 2001, month 2,
                        // day 5 gives 2001-03-05.
                        if (month < 9) {
                            date = year + "-0" + (month + 1);
                        } else {
                            date = year + "-" + (month + 1);
                        }
                        if (dayOfMonth < 10) {
                            date = date + "-0" + (dayOfMonth);
                        } else {
                            date = date + "-" + (dayOfMonth);
                        }
                        dateTv.setText(date);
                        updata("", 0, "", date);
                    }
                }, myear, month, day);

        // From API 21 the picker enforces the range itself through setMaxDate and setMinDate.
        if (android.os.Build.VERSION.SDK_INT > 20) {

            datePickerDialog.getDatePicker().setMaxDate(MaxDate);
            datePickerDialog.getDatePicker().setMinDate(MinDate);

        } else {
            // older pickers: clamp the selection to [1900, today] by hand
            Calendar c1 = Calendar.getInstance();
            c1.setTimeInMillis(System.currentTimeMillis());
            final int myear1 = c1.get(Calendar.YEAR);
            final int month1 = c1.get(Calendar.MONTH);
            final int day1 = c1.get(Calendar.DAY_OF_MONTH);

            // init re-registers this listener and resets the picker whenever a change leaves the
            // range. A future date jumps back to today.
            datePickerDialog.getDatePicker().init(myear, month, day, new DatePicker.OnDateChangedListener() {
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (isDateAfter(view)) {
                        view.init(myear1, month1, day1, this);
                    }
                    if (isDateBefore(view)) {
                        // A year before 1900 resets the picker into year 1900.
                        view.init(1900, 1, 1, this);
                    }
                }

                private boolean isDateAfter(DatePicker tempView) {
                    // True when the shown date is after today, comparing year first, then month,
                    // then day.
                    return tempView.getYear() > myear1
                            || (tempView.getYear() == myear1 && tempView.getMonth() > month1)
                            || (tempView.getYear() == myear1
                            && tempView.getMonth() == month1 && tempView.getDayOfMonth() > day1);
                }

                private boolean isDateBefore(DatePicker tempView) {
                    return tempView.getYear() < 1900;
                }
            });

        }

        datePickerDialog.show();

    }
}
