/*
 * Robolectric tests that drive the whole app through the inherited phone helper, by view id names
 * and visible texts, and check the screens, toasts and server for login, registration, password
 * reset, social-account binding, account switching, expired sessions and paging. Most tests begin
 * with a fresh server-side user from newUser or an unused number from newPhoneNumber, so they
 * don't depend on one another's accounts. Side effects are checked by posting straight to the API
 * with answer and userBehind, using the token the app stored (Utils.getToken). restart and
 * logOutToLogin replay fixed tap sequences, so they expect to be called from the screens their
 * first steps need.
 */
package com.galnerex.wisdom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnerex.wisdom.mall.activity.AccountManageActivity;
import com.galnerex.wisdom.mall.activity.BindAccountActivity;
import com.galnerex.wisdom.mall.activity.FindPsdByPhoneActivity;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.RegisterActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.activity.WelcomeActivity;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.utils.PreferenceUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs J01-J06 (jobs.md). */
public class AccountJobsTest extends JobTest {

    private static final String API = "http://crm.mall.example/api/api/";

    /**
     * Posts the form to API plus the call name and parses the reply body as JSON; e.g.
     * answer("login", "phone=…&password=…") posts to …/api/api/login.
     */
    private static JSONObject answer(String call, String form) {
        return JSON.parseObject(post(API + call, form));
    }

    /** The user the server finds behind that token. */
    private static String userBehind(String token) {
        // Lets a test prove which account a token really belongs to: the server resolves the
        // token, and data.phone is compared with the number the test logged in with.
        return answer("getuser", "token=" + token).getJSONObject("data").getString("phone");
    }

    /** The app is closed and started again, past the splash and its ad. */
    private void restart() {
        phone.stop();
        phone.start();
        // Callers check current() right after, so this wait must outlast the splash and its ad; a
        // shorter one would leave the splash on screen.
        phone.idleFor(4000);
    }

    private void assertToast(String text) {
        // Only the newest toast is compared, so each call comes straight after the action expected
        // to show that text.
        assertEquals(text, phone.lastToast());
    }

    /** Types the number and asks for an SMS code (register, reset and bind screens). */
    private void askCode(String number) {
        // The number must be typed before the tap, since the tap asks the server for a code for
        // whatever the field holds.
        phone.type("user_register_phonenumber", number);
        phone.tap("user_register_verifica_code_get_phone");
    }

    @Test
    public void j01_firstStartShowsWelcomeThenLoginAndAStoredLoginReachesTheFiveTabs() {
        // A first start lands on the welcome screen, whose skip button leads to login.
        phone.start();
        assertTrue(phone.current() instanceof WelcomeActivity);
        phone.tap("welcome_skip");
        assertTrue(phone.current() instanceof LoginActivity);

        phone.type("login_phone", newUser());
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        assertTrue(phone.current() instanceof MainActivity);

        // The next start: the splash shows the ad the main screen fetched; a tap on it opens the
        // ad's page over the main screen, which the stored login opened.
        phone.stop();
        phone.start();
        phone.find("half_image");
        phone.tap("iv_splash");
        assertTrue(phone.current() instanceof WebViewActivity);
        assertEquals("http://scrm.mall.example/h5/ststatic/coupon/index.html",
                shadowOf((WebView) phone.current().findViewById(R.id.web_view)).getLastLoadedUrl());
        phone.back();
        assertTrue(phone.current() instanceof MainActivity);
        // The loop asserts nothing itself: findByText failing on a missing label is the check for
        // all five tabs.
        for (String tab : new String[]{"首页", "全景", "社区", "商城", "我的"}) {
            phone.findByText(tab);
        }
    }

    @Test
    public void j02_passwordLoginChecksItsInputAndANewSocialAccountGoesOnToBinding() {
        String number = newUser();
        startToLogin();
        // Both fields are empty here, and the phone-number toast appears, so the phone check runs
        // before the password check.
        phone.tap("login_btn");
        assertToast("请填写手机号");
        phone.type("login_phone", number);
        phone.type("login_password", "wrong1");
        phone.tap("login_btn");
        assertToast("手机号或密码错误");
        assertTrue(phone.current() instanceof LoginActivity);

        // This phone's WeChat, QQ and Weibo accounts are new to the server: each goes on to binding.
        String[][] vendors = {{"login_wechat", "wechat"}, {"login_qq", "qq"}, {"login_weibo", "weibo"}};
        // Each pair is the button id and the "vendor" extra BindAccountActivity must get; back
        // returns to login so the next pair starts from the same screen.
        for (String[] vendor : vendors) {
            phone.tap(vendor[0]);
            assertTrue(phone.current() instanceof BindAccountActivity);
            assertEquals(vendor[1], phone.current().getIntent().getStringExtra("vendor"));
            phone.back();
        }
        assertTrue(phone.current() instanceof LoginActivity);

        // login_phone still holds the number typed above, so only the password is retyped.
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        assertToast("登录成功");
        assertTrue(phone.current() instanceof MainActivity);
        phone.tap("main_tab_mine");
        // The shown name is "u" plus the number from index 5: 13812345678 gives "u345678".
        assertEquals("u" + number.substring(5), text("user_name"));
        assertEquals(number, userBehind(Utils.getToken()));
    }

    @Test
    public void j03_newUserRegistersWithTheSmsCodeAndLogsIn() {
        // A number with no account yet: the reset screen answers it as unregistered in j04.
        String number = newPhoneNumber();
        startToLogin();
        phone.tap("top_right");
        assertTrue(phone.current() instanceof RegisterActivity);

        phone.tap("user_register_protocol_phone");
        assertTrue(phone.current() instanceof WebViewActivity);
        assertEquals("注册协议", text("top_title"));
        phone.back();

        phone.tap("user_register_verifica_code_get_phone");
        assertToast("请填写手机号");
        // 13800000000 is an existing account (j28 in CartJobsTest logs in with it), so the server
        // refuses to send it a code.
        askCode("13800000000");
        assertToast("手机号已注册");
        askCode(number);
        assertToast("验证码发送成功");
        String code = phone.smsCode(number);
        // A code that surely differs from the real one: the sixth digit turns into '1' if it was
        // '0', otherwise into '0'; 482913 becomes 482910 and 482910 becomes 482911. This needs a
        // code of at least six characters.
        phone.type("user_register_verifica_code_phone", code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        phone.type("user_register_name", "Xiao");
        phone.type("user_register_password_phone", PASSWORD);
        phone.type("user_register_password_confirm_phone", PASSWORD);
        // Both the name "Xiao" and the code are bad, yet the name toast appears, so the name is
        // checked before the code.
        phone.tap("user_register_confirm_phone");
        assertToast("用户名不合法");
        // With a valid name the wrong code is what fails; for 13812345678 the name is "xiao5678".
        phone.type("user_register_name", "xiao" + number.substring(7));
        phone.tap("user_register_confirm_phone");
        assertToast("验证码错误");
        assertTrue(phone.current() instanceof RegisterActivity);

        phone.type("user_register_verifica_code_phone", code);
        // Marks where the log ends now, so the check below reads only what this tap's request
        // wrote.
        int from = serverLog().length();
        phone.tap("user_register_confirm_phone");
        assertToast("注册成功");
        // The password goes over https.
        assertTrue(serverLog().substring(from).contains("POST https /api/api/reg "));
        // A successful registration goes back to login rather than logging in, which is why the
        // number and password are typed again.
        assertTrue(phone.current() instanceof LoginActivity);
        phone.type("login_phone", number);
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        assertTrue(phone.current() instanceof MainActivity);
        phone.tap("main_tab_mine");
        assertEquals("xiao" + number.substring(7), text("user_name"));
    }

    @Test
    public void j04_forgottenPasswordIsResetWithTheSmsCode() {
        String number = newUser();
        startToLogin();
        phone.tap("login_forget");
        assertTrue(phone.current() instanceof FindPsdByPhoneActivity);
        askCode(newPhoneNumber());
        assertToast("该手机号未注册");
        askCode(number);
        assertToast("验证码发送成功");
        // The code is too short and the passwords differ, but the six-digit toast appears first,
        // so the code length is checked before the password match.
        phone.type("user_register_verifica_code_phone", "123");
        phone.type("user_register_password_phone", "newpass1");
        phone.type("user_register_password_confirm_phone", "newpass2");
        phone.tap("user_register_confirm_phone");
        assertToast("请填写6位验证码");
        phone.type("user_register_verifica_code_phone", phone.smsCode(number));
        phone.tap("user_register_confirm_phone");
        assertToast("密码不一致");
        phone.type("user_register_password_confirm_phone", "newpass1");
        phone.tap("user_register_confirm_phone");
        assertToast("重置成功");
        assertTrue(phone.current() instanceof LoginActivity);

        phone.type("login_phone", number);
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        // After the reset the old PASSWORD is refused and only the new one logs in.
        assertToast("手机号或密码错误");
        phone.type("login_password", "newpass1");
        phone.tap("login_btn");
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void j05_socialAccountIsBoundToAPhoneAndThenLogsInByItself() {
        String number = newPhoneNumber();
        startToLogin();
        phone.tap("login_qq");
        assertTrue(phone.current() instanceof BindAccountActivity);

        // Confirm with no number typed is refused before any code is asked for.
        phone.tap("user_register_confirm_phone");
        assertToast("请填写手机号");
        askCode(number);
        assertToast("验证码发送成功");
        phone.type("user_register_verifica_code_phone", phone.smsCode(number));
        phone.type("user_register_password_phone", PASSWORD);
        phone.type("user_register_password_confirm_phone", "other123");
        phone.tap("user_register_confirm_phone");
        assertToast("密码不一致");
        phone.type("user_register_password_confirm_phone", PASSWORD);
        phone.tap("user_register_confirm_phone");
        assertToast("登录成功");
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals(number, userBehind(Utils.getToken()));
        // Logging in through the API with the number and PASSWORD shows binding created a password
        // account for that number and that it is the same user the app's token belongs to.
        assertEquals(number, userBehind(answer("login", "phone=" + number + "&password=" + PASSWORD).getJSONObject("data").getString("token")));

        // Logged out, the bound QQ account logs in by itself.
        logOutToLogin();
        phone.tap("login_qq");
        // No binding screen this time: the QQ account is now known to the server and logs straight
        // into MainActivity.
        assertTrue(phone.current() instanceof MainActivity);
        assertEquals(number, userBehind(Utils.getToken()));

        // A number already registered asks no password: the WeChat account joins that user.
        String registered = newUser();
        logOutToLogin();
        phone.tap("login_wechat");
        askCode(registered);
        assertToast("验证码发送成功");
        // For an already registered number the password row is hidden once the code is sent, and
        // confirm then needs only the code.
        assertEquals(View.INVISIBLE, phone.current().findViewById(R.id.password_ll).getVisibility());
        phone.type("user_register_verifica_code_phone", phone.smsCode(registered));
        phone.tap("user_register_confirm_phone");
        assertToast("登录成功");
        assertEquals(registered, userBehind(Utils.getToken()));
    }

    /** Settings, 退出登录, then the login screen from "mine". */
    private void logOutToLogin() {
        // The exit button sits low in the settings screen, so it is scrolled to first; after the
        // confirm dialog the "mine" tab shows login_tv, whose tap opens login.
        phone.tap("main_tab_mine");
        phone.tap("user_photo_setting");
        phone.scroll("setting_scroll");
        phone.tap("user_exit_btn");
        phone.tapText("确定");
        phone.tap("login_tv");
    }

    /** Whether the account row showing that name carries the check mark. */
    private boolean ticked(String name) {
        // findByText yields the row view, and its select_iv decides: VISIBLE counts as ticked,
        // INVISIBLE or GONE as not.
        return phone.findByText(name).findViewById(R.id.select_iv).getVisibility() == View.VISIBLE;
    }

    @Test
    public void j06_accountsAreAddedSwitchedRemovedAndLoggedOut() {
        // The first account is the seed forum moderator, who may delete any post.
        String first = "13600000003", second = newUser();
        // The moderator's display name is read from the server rather than written here, so the
        // row lookups follow whatever name the seed holds.
        String firstName = answer("login", "phone=" + first + "&password=123456").getJSONObject("data").getString("username");
        String secondName = "u" + second.substring(5);
        startToLogin();
        phone.type("login_phone", first);
        phone.type("login_password", "123456");
        phone.tap("login_btn");
        phone.tap("main_tab_mine");
        phone.tap("user_photo_setting");
        phone.tap("useraccount_ll");
        assertTrue(phone.current() instanceof AccountManageActivity);
        assertTrue(ticked(firstName));
        // The forum delete right belongs to the account logged in now, so it must follow every
        // switch below.
        assertTrue(Utils.getCanDeleteForum());

        phone.tap("add_account");
        phone.type("login_phone", second);
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        // Adding an account from account management returns there, not to MainActivity, with the
        // new account ticked and its token stored.
        assertTrue(phone.current() instanceof AccountManageActivity);
        assertTrue(ticked(secondName));
        assertFalse(ticked(firstName));
        assertEquals(second, userBehind(Utils.getToken()));
        assertFalse(Utils.getCanDeleteForum());

        // Tapping a row switches accounts: the tick, the stored token and the delete right all
        // move to the first account.
        phone.tapText(firstName);
        assertTrue(ticked(firstName));
        assertFalse(ticked(secondName));
        assertEquals(first, userBehind(Utils.getToken()));
        assertTrue(Utils.getCanDeleteForum());

        // Back on "mine" the current account shows and is saved again: it now heads the list.
        phone.back();
        phone.back();
        assertEquals(firstName, text("user_name"));
        phone.tap("user_photo_setting");
        phone.tap("useraccount_ll");
        ListView rows = (ListView) phone.find("listview");
        // Child 0 is the list's top row, which must now be the account saved last, the first one.
        assertEquals(firstName, ((TextView) rows.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertTrue(Utils.getCanDeleteForum());

        // top_right toggles an edit mode, shown by its text turning to 完成, in which each row's
        // sub_icon removes that account after a confirm dialog.
        phone.tap("top_right");
        assertEquals("完成", text("top_right"));
        phone.tap(phone.findByText(secondName).findViewById(R.id.sub_icon));
        phone.findByText("是否移除该账号?");
        phone.tapText("确定");
        phone.findByText(firstName);
        assertFalse(phone.screen().contains(secondName));

        phone.tap("login_out");
        // Logging out from this screen clears the stored token to the empty string and hides the
        // logout button.
        assertEquals("", Utils.getToken());
        assertFalse(phone.screen().contains("login_out"));
        phone.back();
        phone.back();
        assertTrue(phone.current() instanceof MainActivity);
        phone.find("login_tv");

        // With no token left, the next start goes to login instead of the main screen.
        restart();
        assertTrue(phone.current() instanceof LoginActivity);
    }

    @Test
    public void sessionRules_tokenIsSentAndChecked_10001LeadsToLogin() {
        String number = newUser();
        startLoggedIn(number);
        phone.tap("main_tab_mine");
        assertEquals("u" + number.substring(5), text("user_name"));
        assertEquals(number, userBehind(Utils.getToken()));

        // A token the server no longer knows: the next start's first calls that need the user
        // (made without a screen's context) answer 10001, which leads to the login screen.
        PreferenceUtil.putString("token", "expired");
        PreferenceUtil.putString("ectoken", "expired");
        restart();
        assertTrue(phone.current() instanceof LoginActivity);
        assertEquals("请重新登陆", phone.lastToast());
        // Besides opening login, the 10001 answer clears the stored token to the empty string.
        assertEquals("", Utils.getToken());

        phone.type("login_phone", number);
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        assertTrue(phone.current() instanceof MainActivity);
        assertNotEquals("", Utils.getToken());
    }

    @Test
    public void pagingAsksForTheNextPageOnlyWhileTheServerSaysMore() {
        String number = newUser();
        String token = answer("login", "phone=" + number + "&password=" + PASSWORD).getJSONObject("data").getString("token");
        // Sixteen posts by this user are made through the API, so the forum list needs more than
        // one page.
        for (int i = 1; i <= 16; i++) {
            post("http://api.mall.example/ecapp/api/forum_add", "token=" + token + "&content=" + encode("第" + i + "帖"));
        }
        startLoggedIn(number);
        phone.tap("main_tab_mine");
        phone.tap("forum_ll");
        assertTrue(phone.current() instanceof ForumActivity);
        RecyclerView list = (RecyclerView) phone.find("recycleview");
        int firstPage = list.getAdapter().getItemCount();
        // Scrolls until the adapter grows, at most 20 times so a list that never loads more cannot
        // hang the test.
        for (int i = 0; i < 20 && list.getAdapter().getItemCount() == firstPage; i++) {
            phone.scroll("recycleview");
        }
        // Loading stops after exactly two more rows; if the first page showed 14, the 16 posts
        // leave 2 for page two.
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());

        // Page 3 would now hold two posts: with more=false it is never asked for.
        for (int i = 17; i <= 30; i++) {
            post("http://api.mall.example/ecapp/api/forum_add", "token=" + token + "&content=" + encode("第" + i + "帖"));
        }
        // Three scrolls give the list chances to ask again; an unchanged count shows no request
        // added rows, and the footer text shows the end was reached.
        for (int i = 0; i < 3; i++) {
            phone.scroll("recycleview");
        }
        assertEquals(firstPage + 2, list.getAdapter().getItemCount());
        phone.findByText("没有更多了");
    }
}
