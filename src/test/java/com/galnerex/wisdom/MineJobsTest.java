/*
 * Drives the Mine, profile, account, settings and share screens end to end through the phone
 * helper from JobTest, checking both what the screens show and what the server holds through
 * direct posts. Most tests create a fresh user with newUser, fetch a token for the server checks,
 * then log in through the screens and tap views by id name or by text. openProfile and
 * openSettings both go through openMine and assert the activity they land on, so later taps act on
 * the expected screen. The city test changes the device.city system property and puts it back in a
 * finally block.
 */
package com.galnerex.wisdom;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.galnerex.wisdom.mall.activity.AboutActivity;
import com.galnerex.wisdom.mall.activity.AddressListActivity;
import com.galnerex.wisdom.mall.activity.ArticleActivity;
import com.galnerex.wisdom.mall.activity.BindOtherAccountActivtiy;
import com.galnerex.wisdom.mall.activity.CityListActivity;
import com.galnerex.wisdom.mall.activity.CouponActivity;
import com.galnerex.wisdom.mall.activity.EditPhoneActivity;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.ModifyNickNameActivity;
import com.galnerex.wisdom.mall.activity.MyCollectionActivity;
import com.galnerex.wisdom.mall.activity.OrdersActivity;
import com.galnerex.wisdom.mall.activity.PrivateSettingActivity;
import com.galnerex.wisdom.mall.activity.PublishActivity;
import com.galnerex.wisdom.mall.activity.ScoreActivity;
import com.galnerex.wisdom.mall.activity.SettingActivity;
import com.galnerex.wisdom.mall.activity.UserInfoActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.activity.WelcomeActivity;
import com.galnerex.wisdom.mall.bean.RegionsBean;
import com.galnerex.wisdom.mall.utils.Utils;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The mine, profile, account, settings and sharing jobs J07-J11, J49-J52 (jobs.md). */
public class MineJobsTest extends JobTest {

    /**
     * Base address for the direct server calls; each call appends its own path.
     */
    private static final String API = "http://api.mall.example";

    /** The account as the server holds it. */
    private static String account(String token) {
        // Returns the raw response body. Callers test it with contains on fragments such as
        // "\"sex\":1", so they rely on the server writing JSON with no spaces around colons.
        return post(API + "/api/api/getuser", "token=" + token);
    }

    private boolean selected(String id) {
        // The settings switches are checked through their selected state, not their text.
        return phone.find(id).isSelected();
    }

    /** Logs in through the screens and opens the Mine tab. */
    private void openMine(String number) {
        // Logs in through the login screens first, so the tab is tapped on MainActivity with a
        // live session.
        startLoggedIn(number);
        phone.tap("main_tab_mine");
    }

    private void openProfile(String number) {
        openMine(number);
        phone.tap("user_photo_layout");
        // Fails here if the tap opened another screen, before later taps act on the wrong
        // activity.
        assertTrue(phone.current() instanceof UserInfoActivity);
    }

    private void openSettings(String number) {
        openMine(number);
        phone.tap("user_photo_setting");
        assertTrue(phone.current() instanceof SettingActivity);
    }

    @Test
    public void j07_mineTabShowsProfileOrderCountersRecommendationsAndOpensEachEntry() {
        String number = newUser();
        String token = token(number, PASSWORD);
        // Adds an address through the API and takes its numeric id from the JSON with the regex
        // group. The two purchases of product 2 with amount 1 each then leave two unpaid orders,
        // which the tab shows as paid_num "2".
        String consignee = match(post(API + "/v2/ecapi.consignee.add", "token=" + token + "&name=" + encode("张三")
                + "&mobile=" + number + "&address=" + encode("科技园1号") + "&region=440305"), "\"consignee\":\\{\"id\":(\\d+)");
        for (int i = 0; i < 2; i++) {
            post(API + "/v2/ecapi.product.purchase", "token=" + token + "&product=2&amount=1&consignee=" + consignee + "&shipping=2");
        }
        // The log length before opening marks where this test's requests start, so substring(from)
        // sees only requests made while Mine loads.
        int from = serverLog().length();
        openMine(number);
        // A new user's default name is "u" plus the number from index 5 on; a number 13812345678
        // would show "u345678".
        assertEquals("u" + number.substring(5), text("user_name"));
        assertEquals("2", text("paid_num"));
        // The profile fetch goes over https.
        String log = serverLog().substring(from);
        // Both checks are needed: the first shows the profile fetch went over https, the second
        // that no plain http copy was also sent.
        assertTrue(log.contains("POST https /api/api/getuser "));
        assertFalse(log.contains("POST http /api/api/getuser "));
        // With only unpaid orders, the other three counters stay hidden.
        assertFalse(shows("send_num") || shows("shipped_num") || shows("evaluated_num"));

        // Each entry holds the view id, the activity it must open and the int extra "from" it must
        // carry. The orders entries carry 0, 1 and 4; -1 is the default passed to getIntExtra, so
        // it means the screen got no such extra.
        Object[][] entries = {{"to_all_orders", OrdersActivity.class, 0}, {"to_be_paid", OrdersActivity.class, 1},
                {"to_be_evaluated", OrdersActivity.class, 4}, {"collection_ll", MyCollectionActivity.class, -1},
                {"forum_ll", ForumActivity.class, -1}, {"coupon_ll", CouponActivity.class, -1},
                {"source_ll", ScoreActivity.class, -1}, {"news_ll", MessageCenterActivity.class, -1},
                {"user_photo_layout", UserInfoActivity.class, -1}, {"user_photo_setting", SettingActivity.class, -1}};
        for (Object[] entry : entries) {
            phone.tap((String) entry[0]);
            // The id is the assertion message, so a failure names the entry that opened the wrong
            // screen.
            assertEquals(entry[0].toString(), entry[1], phone.current().getClass());
            assertEquals(entry[2], phone.current().getIntent().getIntExtra("from", -1));
            // Going back before the next tap means every entry is tapped from the Mine tab itself.
            phone.back();
        }
        // The address and help entries lie further down the recycler and are scrolled into view
        // first.
        phone.scroll("recycleview");
        phone.tap("address_ll");
        assertTrue(phone.current() instanceof AddressListActivity);
        phone.back();
        phone.tap("help_ll");
        // leftWith is the intent the app left with; the help entry dials rather than opening a
        // screen.
        assertEquals(Intent.ACTION_DIAL, phone.leftWith().getAction());
        assertEquals("tel:400-800-1234", phone.leftWith().getDataString());
        // A second scroll reaches the recommended goods below the entries.
        phone.scroll("recycleview");
        assertEquals("海南香蕉", text("goods_item_name_right"));

        // Logged out (settings, 退出登录): the login button, no counters; an entry asks for login,
        // the message centre does not.
        ((RecyclerView) phone.find("recycleview")).scrollToPosition(0);
        // The recycler was first moved back to position 0 so the settings icon is on screen again.
        phone.tap("user_photo_setting");
        phone.scroll("setting_scroll");
        phone.tap("user_exit_btn");
        // Confirms the logout dialog; the app must then be back on MainActivity.
        phone.tapText("确定");
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals("登录/注册", text("login_tv"));
        assertFalse(shows("user_name") || shows("paid_num"));
        // Logged out, the coupon entry sends the user to LoginActivity instead.
        phone.tap("coupon_ll");
        assertTrue(phone.current() instanceof LoginActivity);
        phone.back();
        phone.tap("user_photo_setting");
        phone.scroll("setting_scroll");
        // A logged-out settings screen has no exit button even after scrolling.
        assertFalse(shows("user_exit_btn"));
        phone.back();
        phone.scroll("recycleview");
        // The message centre opens without a login, unlike the coupon entry.
        phone.tap("msg_ll");
        assertTrue(phone.current() instanceof MessageCenterActivity);
    }

    @Test
    public void j08_editProfileAvatarNicknameSexBirthdayCitySignature() throws Exception {
        String number = newUser();
        String token = token(number, PASSWORD);
        // The token was fetched beforehand, so account(token) reads the server's copy after each
        // edit.
        openProfile(number);

        phone.tap("nick_name_layout");
        // A one-character name is refused and the editor stays open; the second name is saved and
        // shown back on the profile.
        phone.type("nickname_edit", "a");
        phone.tap("top_right");
        assertEquals("用户名不合法", phone.lastToast());
        phone.type("nickname_edit", "城南小王");
        phone.tap("top_right");
        assertEquals("城南小王", text("nick_name"));

        phone.tap("user_sex_layout");
        phone.tapText("男");
        assertEquals("男", text("user_sex"));
        // The server stores 1 for "男" and 0 for "保密", read back right after each choice.
        assertTrue(account(token).contains("\"sex\":1"));
        phone.tap("user_sex_layout");
        phone.tapText("保密");
        assertEquals("保密", text("user_sex"));
        assertTrue(account(token).contains("\"sex\":0"));

        phone.tap("date_layout");
        DatePickerDialog picker = (DatePickerDialog) phone.showingDialog();
        // DatePicker months are zero-based, so month 4 is May and the field reads 1990-05-20.
        picker.updateDate(1990, 4, 20);
        // button1 is the dialog's positive button.
        phone.tap("button1");
        assertEquals("1990-05-20", text("date_tv"));

        phone.tap("city_layout");
        assertTrue(phone.current() instanceof CityListActivity);
        // Picking a city saves at once, shown by the toast, with no confirm step.
        phone.tapText("广州市");
        assertEquals("广州市", text("city_name"));
        assertEquals("保存成功", phone.lastToast());

        phone.tap("sign_layout");
        // An empty signature is refused before anything is sent.
        phone.type("editText", "");
        phone.tap("top_right");
        assertEquals("请输入个性签名", phone.lastToast());
        phone.type("editText", "爱生活爱城市");
        // The counter text is the same after six characters are typed, so it shows the limit
        // rather than counting down.
        assertEquals("最多输入44个字符", text("length_tv"));
        phone.tap("top_right");
        assertEquals("爱生活爱城市", text("sign_name"));

        // The avatar: a picture from the gallery goes up to the cloud-upload stand-in.
        phone.tap("people_photo");
        // Choosing the album leaves with ACTION_PICK; pick returns the given file as the picked
        // result.
        phone.tapText("从相册选择");
        assertEquals(Intent.ACTION_PICK, phone.leftWith().getAction());
        File picture = new File("src/main/res/mipmap/ic_launcher.png");
        phone.pick(picture);
        // No dialog left showing means the upload has finished.
        assertTrue(phone.showingDialog() == null);

        String saved = account(token);
        // One server read checks all four saved fields; the whole body is the failure message.
        for (String field : new String[]{"\"username\":\"城南小王\"", "\"birthday\":\"1990-05-20\"", "\"city\":\"广州市\"",
                "\"signature\":\"爱生活爱城市\""}) {
            assertTrue(field + " in " + saved, saved.contains(field));
        }
        String avatar = match(saved, "\"avatar\":\"([^\"]+)\"");
        // The avatar URL must follow this pattern, with digits in two places.
        assertTrue(avatar, avatar.matches("http://cdn\\.qiniu\\.example/qiniu/files/forum/jinying_\\d+/\\d+\\.jpg"));
        // The bytes served at the avatar URL must equal the picked file, so the upload carried
        // that file unchanged; InputStream.readAllBytes needs Java 9 or later.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), in.readAllBytes());
        }

        // Back on the Mine tab, which reloads the account once something was saved.
        phone.back();
        // The Mine tab reloads the account once something was saved, so the new nickname shows
        // without a restart.
        assertEquals("城南小王", text("user_name"));
    }

    @Test
    public void j09_changePhoneNumberWithAnSmsCode() {
        String number = newUser();
        openProfile(number);
        phone.tap("change_phone_rl");
        assertTrue(phone.current() instanceof EditPhoneActivity);
        phone.tap("user_register_verifica_code_get_phone");
        // Checks come in order: empty number, malformed number, then a number that is already
        // registered, so the server must already hold 13900000001.
        assertEquals("请填写手机号", phone.lastToast());
        phone.type("user_register_phonenumber", "1380000");
        phone.tap("user_register_verifica_code_get_phone");
        assertEquals("手机号格式不正确", phone.lastToast());
        phone.type("user_register_phonenumber", "13900000001");
        phone.tap("user_register_verifica_code_get_phone");
        assertEquals("该手机号已注册", phone.lastToast());

        String other = newPhoneNumber();
        phone.type("user_register_phonenumber", other);
        phone.tap("user_register_verifica_code_get_phone");
        assertEquals("验证码发送成功", phone.lastToast());
        // The countdown shows 59 just after sending; idleFor(60000) lets the full minute pass,
        // after which the button text resets.
        assertEquals("(59)重新获取", text("user_register_verifica_code_get_phone"));
        phone.idleFor(60000);
        assertEquals("获取验证码", text("user_register_verifica_code_get_phone"));
        // A five-digit code is refused because six digits are required.
        phone.type("user_register_verifica_code_phone", "12345");
        phone.tap("user_register_confirm_phone");
        assertEquals("请填写6位验证码", phone.lastToast());
        // smsCode reads the code the server sent to that number.
        phone.type("user_register_verifica_code_phone", phone.smsCode(other));
        phone.tap("user_register_confirm_phone");
        assertEquals("修改成功", phone.lastToast());
        assertTrue(phone.current() instanceof UserInfoActivity);

        // After the change the new number logs in with the old password, and the old number is
        // refused.
        assertTrue(account(token(other, PASSWORD)).contains("\"phone\":\"" + other + "\""));
        assertTrue(post(API + "/api/api/login", "phone=" + number + "&password=" + PASSWORD).contains("手机号或密码错误"));
    }

    @Test
    public void j10_changePassword() {
        String number = newUser();
        openProfile(number);
        phone.tap("to_modify_password");
        // The old password stays wrong until it is retyped below, so the order of the three toasts
        // shows the order of the checks: length 6-20 first, then match, then the old password.
        phone.type("psd_old", "wrong-one");
        phone.type("psd_new", "abc");
        phone.type("psd_confirm", "abc");
        phone.tap("psd_save");
        assertEquals("密码格式不正确(6-20位)", phone.lastToast());
        phone.type("psd_new", "newsecret1");
        phone.type("psd_confirm", "newsecret2");
        phone.tap("psd_save");
        assertEquals("密码不一致", phone.lastToast());
        phone.type("psd_confirm", "newsecret1");
        phone.tap("psd_save");
        assertEquals("原密码错误", phone.lastToast());
        phone.type("psd_old", PASSWORD);
        phone.tap("psd_save");
        assertEquals("修改成功", phone.lastToast());
        assertTrue(phone.current() instanceof UserInfoActivity);

        // The old password no longer logs in; the new one is used to fetch a token.
        assertTrue(post(API + "/api/api/login", "phone=" + number + "&password=" + PASSWORD).contains("手机号或密码错误"));
        token(number, "newsecret1");
    }

    @Test
    public void j11_bindOtherAccountsBindsEachAndUnbinds() {
        String number = newUser();
        String token = token(number, PASSWORD);
        openProfile(number);
        phone.tap("bind_rl");
        assertTrue(phone.current() instanceof BindOtherAccountActivtiy);
        // This phone's WeChat, QQ and Weibo accounts: each sign-in binds and shows it bound.
        for (String vendor : new String[]{"bind_qq", "bind_wechat", "bind_weibo"}) {
            assertEquals("未绑定", text(vendor + "_state"));
            phone.tap(vendor + "_rl");
            assertEquals("绑定成功", phone.lastToast());
            assertEquals("已绑定", text(vendor + "_state"));
        }

        // Tapping a bound row asks whether to unbind; findByText asserts that question appears.
        phone.tap("bind_qq_rl");
        phone.findByText("是否解除绑定?");
        phone.tapText("确定");
        assertEquals("解绑成功", phone.lastToast());
        assertEquals("未绑定", text("bind_qq_state"));
        // Only the unbound row changes; weibo stays bound.
        assertEquals("已绑定", text("bind_weibo_state"));
        // The server holds an empty qqopenid after the unbind.
        assertTrue(post(API + "/api/api/bind_state", "token=" + token).contains("\"qqopenid\":\"\""));
    }

    @Test
    public void j49_settingsImageModePushCacheUpdateAndAbout() {
        openSettings(newUser());
        // The version name shown in settings.
        assertEquals("v1.0", text("update_name"));

        // The HD image switch starts selected, and turning it off must also turn
        // Utils.getImageData false.
        assertTrue(selected("setting_switch_hd"));
        phone.tap("setting_switch_hd");
        assertFalse(selected("setting_switch_hd"));
        assertFalse(Utils.getImageData());
        // The push switch's starting state isn't fixed, so it is read first and two taps must
        // bring it back.
        boolean push = selected("setting_switch_news");
        phone.tap("setting_switch_news");
        assertEquals(!push, selected("setting_switch_news"));
        phone.tap("setting_switch_news");
        assertEquals(push, selected("setting_switch_news"));

        phone.tap("clear_cache");
        phone.findByText("确认清除缓存?");
        // Cancelling leaves no dialog and keeps the cache; the second attempt confirms.
        phone.tapText("取消");
        assertTrue(phone.showingDialog() == null);
        phone.tap("clear_cache");
        phone.tapText("确定");
        assertEquals("已清除缓存", phone.lastToast());
        // After clearing, the size reads "0B".
        assertEquals("0B", text("setting_cache"));

        // The update check answers the same from settings and from About.
        phone.tap("update_layout");
        assertEquals("已经是最新版本", phone.lastToast());

        phone.scroll("setting_scroll");
        phone.tap("about_ecx");
        assertTrue(phone.current() instanceof AboutActivity);
        assertEquals("400-800-1234", text("phone_name"));
        assertEquals("© 城市服务", text("copyright"));
        phone.tap("update_layout");
        assertEquals("已经是最新版本", phone.lastToast());
        phone.tap("about_ll");
        assertTrue(phone.current() instanceof WebViewActivity);
        assertEquals("注册协议", text("top_title"));
        assertEquals("http://crm.mall.example/h5/protocol.html", phone.current().getIntent().getStringExtra("url"));
        phone.back();
        // The splash entry opens WelcomeActivity, and skipping returns to About rather than the
        // main screen.
        phone.tap("splash");
        assertTrue(phone.current() instanceof WelcomeActivity);
        phone.tap("welcome_skip");
        assertTrue(phone.current() instanceof AboutActivity);
        phone.tap("phone_layout");
        assertEquals("tel:400-800-1234", phone.leftWith().getDataString());
    }

    @Test
    public void j50_privacyLocationAndMessageQuietHoursAreKept() {
        openSettings(newUser());
        phone.tap("setting_private");
        assertTrue(phone.current() instanceof PrivateSettingActivity);
        // Both privacy switches start selected, and turning them off also turns both Utils flags
        // false.
        assertTrue(selected("setting_switch_location") && selected("setting_switch_news"));
        phone.tap("setting_switch_location");
        phone.tap("setting_switch_news");
        assertFalse(selected("setting_switch_location") || selected("setting_switch_news"));
        assertFalse(Utils.getPrivateLocationNotifyData() || Utils.getPrivateNotifyData());

        phone.back();
        // Leaving and reopening shows the off state was kept.
        phone.tap("setting_private");
        assertFalse(selected("setting_switch_location") || selected("setting_switch_news"));
        phone.tap("setting_switch_news");
        assertTrue(selected("setting_switch_news") && Utils.getPrivateNotifyData());

        // The location flag decides whether the publish screen locates the user.
        phone.back();
        // Two backs leave privacy and settings for MainActivity.
        phone.back();
        phone.tap("main_tab_forum");
        phone.tap("top_iv_right");
        assertTrue(phone.current() instanceof PublishActivity);
        phone.tap("rich_input_btn_addr");
        // With the location flag off, the address field keeps its prompt.
        assertEquals("点此添加位置", text("rich_input_addr_text"));
        phone.back();
        phone.tap("main_tab_mine");
        phone.tap("user_photo_setting");
        phone.tap("setting_private");
        // Turns location back on before publishing again.
        phone.tap("setting_switch_location");
        phone.back();
        phone.back();
        phone.tap("main_tab_forum");
        phone.tap("top_iv_right");
        phone.tap("rich_input_btn_addr");
        // With location on, the address shown equals the device.address system property.
        assertEquals(System.getProperty("device.address"), text("rich_input_addr_text"));
    }

    @Test
    public void j51_helpArticlesOpenNestedListsAndPages() {
        openSettings(newUser());
        // In settings this entry opens the help article list rather than dialing.
        phone.tap("phone_layout");
        assertTrue(phone.current() instanceof ArticleActivity);
        assertEquals("帮助", text("top_title"));
        phone.findByText("联系我们");
        // A help category opens another ArticleActivity with its own list.
        phone.tapText("购物指南");
        assertTrue(phone.current() instanceof ArticleActivity);
        phone.findByText("配送说明");
        phone.tapText("如何下单");
        assertTrue(phone.current() instanceof WebViewActivity);
        // A help page opens in WebViewActivity with that page's URL as the "url" extra.
        assertEquals("http://api.shop.example/help/3", phone.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void j52_shareSheetSharesEachWayAndCopiesTheLink() {
        openSettings(newUser());
        // QQ, Qzone, WeChat friends and moments, Weibo: each share is sent and closes the sheet.
        for (String target : new String[]{"invite_qq", "invite_qq_zone", "invite_weixin", "invite_weixin_circle", "invite_sina"}) {
            // In settings this entry opens the share sheet, InviteActivity.
            phone.tap("sign_layout");
            assertTrue(phone.current() instanceof InviteActivity);
            phone.tap(target);
            // until waits, with the target as message, for the sheet to close.
            until(target, () -> phone.current() instanceof SettingActivity);
        }
        phone.tap("sign_layout");
        // Opened from settings, the sheet lacks the refresh and report entries.
        assertFalse(shows("invite_refresh") || shows("invite_report"));
        phone.tap("invite_copy");
        assertEquals("已复制到粘贴板", phone.lastToast());
        ClipboardManager clipboard = (ClipboardManager) phone.current().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is read from the system clipboard; copying also closes the sheet.
        assertEquals("http://scrm.mall.example/app", clipboard.getText().toString());
        assertTrue(phone.current() instanceof SettingActivity);
    }

    @Test
    public void profileEditorsKeepTheirRules() {
        String number = newUser();
        // Taken before the screen opens, as the lower bound for the picker's maximum date.
        long opened = System.currentTimeMillis();
        openProfile(number);
        // Nickname: an empty one, and a name another user holds stays refused.
        phone.tap("nick_name_layout");
        // An empty nickname is refused first.
        phone.type("nickname_edit", "");
        phone.tap("top_right");
        assertEquals("请输入昵称", phone.lastToast());
        // "阿明" must already belong to another user on the server, so the save is refused and the
        // editor stays open.
        phone.type("nickname_edit", "阿明");
        phone.tap("top_right");
        assertEquals("用户名已被使用", phone.lastToast());
        assertTrue(phone.current() instanceof ModifyNickNameActivity);
        phone.back();

        // Birthday: 1900-01-01 up to the moment the screen opened.
        phone.tap("date_layout");
        DatePickerDialog picker = (DatePickerDialog) phone.showingDialog();
        // The minimum date is formatted in the default time zone.
        assertEquals("1900-01-01", new SimpleDateFormat("yyyy-MM-dd").format(picker.getDatePicker().getMinDate()));
        long max = picker.getDatePicker().getMaxDate();
        // The maximum date lies between the moment before opening and now, so it is set when the
        // screen opens.
        assertTrue(max >= opened && max <= System.currentTimeMillis());
        // button2 is the negative button; the check passes if the date field is hidden or still
        // empty.
        phone.tap("button2");
        assertFalse(shows("date_tv") && !text("date_tv").isEmpty());

        // Opened without the account (as a user page's own avatar does), the screen loads it itself.
        phone.back();
        // Started with no extras, the profile screen must fetch the account itself and show the
        // number and default name.
        phone.current().startActivity(new Intent(phone.current(), UserInfoActivity.class));
        phone.waitForIdle();
        assertEquals(number, text("mobile_tv"));
        assertEquals("u" + number.substring(5), text("nick_name"));
    }

    @Test
    public void cityListSortsCitiesByPinyinAndNeedsALocatedCity() {
        String number = newUser();
        String token = token(number, PASSWORD);
        openProfile(number);
        phone.tap("city_layout");
        ListView cities = (ListView) phone.find("listview");
        List<String> names = new ArrayList<>();
        // Reads every adapter entry in list order as RegionsBean names.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            names.add(((RegionsBean) cities.getAdapter().getItem(i)).getName());
        }
        // 重庆 sorts under C (chong), not Z.
        assertEquals(Arrays.asList("北京市", "重庆市", "广州市", "杭州市", "南京市", "宁波市", "上海市", "深圳市", "苏州市"), names);
        // The located city (device.city 北京市) is picked from the same table.
        assertEquals("北京市", text("city_tv_now"));
        // Tapping the located city saves it to the account at once.
        phone.tap("city_tv_now");
        assertTrue(account(token).contains("\"city\":\"北京市\""));

        // Kept to restore in finally, so later tests see the original located city.
        String city = System.getProperty("device.city");
        // A city not in the table, so the located text cannot match it.
        System.setProperty("device.city", "拉萨市");
        try {
            phone.tap("city_layout");
            assertNotEquals("拉萨市", text("city_tv_now"));
            phone.tap("city_tv_now");
            // With no usable location the tap gives a toast and stays on the city list.
            assertEquals("暂无定位信息!", phone.lastToast());
            assertTrue(phone.current() instanceof CityListActivity);
        } finally {
            System.setProperty("device.city", city);
        }
    }
}
