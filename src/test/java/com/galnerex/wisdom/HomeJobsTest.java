/*
 * Drives the home feed, the mall home, the notice board, the scanner entries and the link router
 * through the running app, and checks the screens, the intent extras, the row colours and the
 * toasts each tap leads to. Every test first starts the app through a helper of JobTest, usually
 * logging in a newly registered number, and only then uses the shared phone field. Lists and the
 * notice ticker fill in over time, so the scrollTo and tickerShows helpers retry a lookup until it
 * succeeds or runs out of tries. The article helpers ask the server directly, which gives the
 * expected read counts without relying on what the screen shows.
 */
package com.galnerex.wisdom;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnerex.wisdom.infomation.InfomationDetailActivity;
import com.galnerex.wisdom.infomation.ShakeActivity;
import com.galnerex.wisdom.mall.activity.AddressAddActivity;
import com.galnerex.wisdom.mall.activity.ForumDetailActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.NoticeActivity;
import com.galnerex.wisdom.mall.activity.OrdersActivity;
import com.galnerex.wisdom.mall.activity.SearchGoodsActivity;
import com.galnerex.wisdom.mall.activity.SearchHomeActivity;
import com.galnerex.wisdom.mall.activity.UserInfoActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.utils.Utils;

import org.junit.Test;

import zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home jobs J12-J16 (jobs.md): home feed, mall home, notice board, scan, links and web pages. */
public class HomeJobsTest extends JobTest {

    /**
     * ARGB values compared with getCurrentTextColor of a row title; with the 0xff alpha byte they
     * are negative ints, the same form a TextView returns for an opaque colour.
     */
    private static final int READ = 0xff999999, UNREAD = 0xff404245;

    @Test
    public void j12_homeFeedOpensEachRowTypeAndGreysReadRows() {
        startLoggedIn(newUser());
        // findByText throws IllegalStateException when the text is missing, as the catch blocks in
        // JobTest show, so this loop asserts that each menu entry is on screen.
        for (String menu : new String[]{"全景", "社区", "摇一摇", "帮助", "扫码"}) {
            phone.findByText(menu);
        }
        tickerShows("暴雨天气出行提示");
        tickerShows("社区便民服务中心本周六开放");
        // One child per banner; these are the three banners that j16 cycles through.
        assertEquals(3, ((ViewGroup) phone.find("infomain_banner_ll")).getChildCount());

        // The count is read from the server before and after the detail page is opened, so it must
        // rise by exactly one. For example, 7 before gives a source line reading 阅读8 followed by
        // the pubdate, with two spaces between the parts.
        int clicks = clicks("1");
        phone.tapText("社区便民服务中心正式启用");
        assertTrue(phone.current() instanceof InfomationDetailActivity);
        phone.back();
        assertEquals(clicks + 1, clicks("1"));
        phone.findByText("城市日报  阅读" + (clicks + 1) + "  " + pubdate("1"));
        // Back on the feed, the opened row's title has turned to the READ grey.
        assertEquals(READ, titleColor("社区便民服务中心正式启用"));

        open("红富士苹果产地直发", GoodsDetailActivity.class);
        assertEquals("1", phone.current().getIntent().getStringExtra("goods_id"));
        phone.back();
        open("周末社区跳蚤市场，欢迎大家来淘宝", ForumDetailActivity.class);
        assertEquals("1", phone.current().getIntent().getStringExtra("id"));
        phone.back();
        open("全景看城市夜景", WebViewActivity.class);
        // The panorama row opens the web page with type 1, and the plain web row below opens it
        // with type 0.
        assertEquals(1, phone.current().getIntent().getIntExtra("type", -1));
        assertEquals("http://scrm.shop.example/pano/1", phone.current().getIntent().getStringExtra("url"));
        phone.back();
        open("云城市：一站式办事", WebViewActivity.class);
        assertEquals(0, phone.current().getIntent().getIntExtra("type", -1));
        phone.back();

        // A tap on the open tab reloads the list; the read marks are kept.
        phone.tap("main_tab_home");
        // A row nobody opened must still be UNREAD after the reload, so the grey rows further down
        // come from kept read marks and not from the reload.
        scrollTo("本周天气：多云转晴，气温回升");
        assertEquals(UNREAD, titleColor("本周天气：多云转晴，气温回升"));
        for (String title : new String[]{"红富士苹果产地直发", "周末社区跳蚤市场，欢迎大家来淘宝", "全景看城市夜景", "云城市：一站式办事"}) {
            scrollTo(title);
            // The title is the failure message, so a failing row is named.
            assertEquals(title, READ, titleColor(title));
        }
    }

    @Test
    public void j13_mallTabLoadsWhenFirstShownWithFloorsAndRecommendedGoods() {
        startLoggedIn(newUser());
        // The mall tab loads only when it is first shown, so all the mall checks come after this
        // tap.
        phone.tap("main_tab_mall");
        for (String menu : new String[]{"全部分类", "新鲜水果", "优惠券", "我的积分", "我的订单"}) {
            phone.findByText(menu);
        }
        tickerShows("新人领券立减10元");
        tickerShows("商城满99元免运费");
        View root = phone.current().getWindow().getDecorView();
        for (int id : new int[]{R.id.head_floor_1, R.id.head_floor_2, R.id.head_floor_3, R.id.head_floor_4, R.id.head_floor_5}) {
            assertEquals(View.VISIBLE, root.findViewById(id).getVisibility());
        }
        // Floor 2's bottom image stays hidden, while floor 3's image is tapped further down.
        assertEquals(View.GONE, root.findViewById(R.id.head_bottom_iv_2).getVisibility());

        // Floor 1 holds goods 1 to 5 and the ad of goods 1; floor 3 the ad of goods 4.
        phone.tap("head_top_iv_1_2");
        // head_top_iv_1_2 is the second top image of floor 1, so it maps to goods 2.
        assertEquals(GoodsDetailActivity.class, phone.current().getClass());
        assertEquals("2", phone.current().getIntent().getStringExtra("goods_id"));
        phone.back();
        // The "#" prefix makes scrollTo look the target up by id name instead of by text.
        scrollTo("#head_bottom_iv_3");
        phone.tap("head_bottom_iv_3");
        assertEquals("4", phone.current().getIntent().getStringExtra("goods_id"));
        phone.back();

        scrollTo("每日坚果礼盒");
        // The view returned for the goods name must contain that row's add button. The stock of
        // this item is too low for one more, hence the toast.
        phone.tap(phone.findByText("每日坚果礼盒").findViewById(R.id.shop_cart_goods_item_add));
        assertEquals("抱歉，库存不足不能更多了", phone.lastToast());
        // Reaching the end-of-list footer shows that the recommended goods load through to the
        // last page.
        scrollTo("没有更多了");
    }

    @Test
    public void j14_noticeBoardListsTheNoticesAndOpensOneAsAPage() {
        startLoggedIn(newUser());
        phone.tap("main_tab_mall");
        phone.tap("topic_vt");
        assertEquals(NoticeActivity.class, phone.current().getClass());
        assertEquals("公告栏", text("top_title"));
        phone.findByText("新人领券立减10元");
        phone.findByText("商城满99元免运费");
        phone.tapText("商城满99元免运费");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals("商城满99元免运费", text("top_title"));
        // The page URL carries the id of the tapped notice, 2.
        assertEquals("http://scrm.shop.example/notice/2", phone.current().getIntent().getStringExtra("url"));
        phone.back();
        // Back returns to the board, so the web page was stacked on top of it and did not replace
        // it.
        assertEquals(NoticeActivity.class, phone.current().getClass());
    }

    @Test
    public void j15_scanButtonsAndTheScannerLinkOpenTheScanner() {
        startLoggedIn(newUser());
        phone.tap("home_scan_ll");
        Activity home = phone.lastOpened();
        // The home scan button starts the scanner for a result. It has already closed, since the
        // main screen is current again.
        assertScannerClosed(home, true);
        phone.tap("main_tab_mall");
        phone.tap("home_scan_ll");
        // The mall tab's scan button starts a scanner of its own, not the one opened from home.
        assertNotSame(home, phone.lastOpened());
        assertScannerClosed(phone.lastOpened(), true);
        phone.tap("main_tab_home");
        phone.tapText("扫码");
        // The 扫码 menu entry starts the scanner without asking for a result, so getCallingActivity
        // is null.
        assertScannerClosed(phone.lastOpened(), false);
    }

    @Test
    public void j16_bannerMenuAndNoticeLinksReachTheirScreens() {
        startLoggedIn(newUser());
        // The three banners: a goods page, a search result page and a login-only screen.
        boolean[] seen = new boolean[3];
        // The banner pages on by itself; whichever page shows is tapped until each was seen.
        for (int i = 0; i < 12 && !(seen[0] && seen[1] && seen[2]); i++) {
            // At most 12 rounds are tried. Each round taps the banner that happens to be showing
            // and checks where it leads; for example, shown == 1 must open the search results for
            // cateid 101 with sort 0.
            ViewGroup banner = (ViewGroup) phone.find("infomain_banner_ll");
            int shown = 0;
            // The index of the first visible child is the banner currently on show.
            while (banner.getChildAt(shown).getVisibility() != View.VISIBLE) {
                shown++;
            }
            seen[shown] = true;
            phone.tap("infomain_banner_ll");
            Intent intent = phone.current().getIntent();
            if (shown == 0) {
                assertEquals(GoodsDetailActivity.class, phone.current().getClass());
                assertEquals("1", intent.getStringExtra("goods_id"));
            } else if (shown == 1) {
                assertEquals(SearchGoodsActivity.class, phone.current().getClass());
                assertEquals("新鲜水果", intent.getStringExtra("keyword"));
                assertEquals("101", intent.getStringExtra("cateid"));
                assertEquals(0, intent.getIntExtra("sort", -1));
            } else {
                // The third banner's screen needs a login, which this logged-in session has.
                assertEquals(ShakeActivity.class, phone.current().getClass());
            }
            phone.back();
            // Idling after back gives the banner time to move on before the next look.
            phone.idleFor(2100);
        }
        assertTrue(seen[0] && seen[1] && seen[2]);

        tickerShows("暴雨天气出行提示");
        phone.tapText("暴雨天气出行提示");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals("暴雨天气出行提示", text("top_title"));
        // A ticker notice opens a titled web page with type 0.
        assertEquals(0, phone.current().getIntent().getIntExtra("type", -1));
        phone.back();

        phone.tapText("直播");
        // A menu entry with no target shows a toast and stays on the main screen.
        assertEquals("暂未配置跳转", phone.lastToast());
        assertEquals(MainActivity.class, phone.current().getClass());
        phone.tapText("社区");
        // 社区 switches the main screen to its forum tab rather than opening a new screen.
        assertTrue(phone.find("main_tab_forum").isSelected());
    }

    @Test
    public void router_gatesLoginLinksRefusesEmptyOnesAndPassesLinkParts() {
        // The router checks below start from the login screen with nobody logged in.
        startToLogin();
        Activity login = phone.current();
        link("deeplink://goto/cart");
        // The cart needs a login, so the router opens a fresh login screen in front of the current
        // one.
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertNotSame(login, phone.current());
        phone.back();
        link("deeplink://goto/address/new");
        // Adding an address is reached without a login.
        assertEquals(AddressAddActivity.class, phone.current().getClass());
        phone.back();
        link("");
        assertEquals("非法的链接", phone.lastToast());
        // An empty link only raises a toast; no screen is opened.
        assertEquals(login, phone.current());

        phone.type("login_phone", newUser());
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        link("deeplink://goto/message/3");
        assertEquals(MessageCenterActivity.class, phone.current().getClass());
        // The last path segment is passed on as the from extra, as a string.
        assertEquals("3", phone.current().getIntent().getStringExtra("from"));
        phone.back();
        link("deeplink://goto/order/paid");
        assertEquals(OrdersActivity.class, phone.current().getClass());
        // The word paid arrives as the int 2 in the from extra.
        assertEquals(2, phone.current().getIntent().getIntExtra("from", 0));
        phone.back();
        link("deeplink://search/product?k=%E8%8B%B9%E6%9E%9C");
        // The query value is handed on exactly as written, still percent-encoded.
        assertEquals("%E8%8B%B9%E6%9E%9C", phone.current().getIntent().getStringExtra("keyword"));
        phone.back();
        link("deeplink://goto/product/cate/102");
        assertEquals("102", phone.current().getIntent().getStringExtra("cateid"));
        phone.back();
        link("deeplink://goto/profile");
        assertEquals(UserInfoActivity.class, phone.current().getClass());
        phone.back();
        // A web search-result link with a category parameter also maps to the goods search, even
        // when navTitle is empty.
        link("http://mall.example/search-result?category=101&navTitle=");
        assertEquals(SearchGoodsActivity.class, phone.current().getClass());
        assertEquals("101", phone.current().getIntent().getStringExtra("cateid"));
        phone.back();
        link("deeplink://goto/tel/4008001234");
        // A tel link leaves the app with a dial intent whose data is a tel: URI of the digits.
        assertEquals(Intent.ACTION_DIAL, phone.leftWith().getAction());
        assertEquals("tel:4008001234", phone.leftWith().getDataString());
        link("deeplink://goto/home");
        // The home link ends on the main screen with the mine tab selected.
        assertTrue(phone.find("main_tab_mine").isSelected());
    }

    @Test
    public void webPage_showFormsFullScreenForPanoramasAndRefuseAnEmptyUrl() {
        startLoggedIn(newUser());
        // Starting from the application context, show has to add FLAG_ACTIVITY_NEW_TASK. Type 1
        // makes the page full screen.
        WebViewActivity.show(phone.current().getApplicationContext(), "", "http://scrm.shop.example/pano/2", 1);
        phone.waitForIdle();
        Activity page = phone.current();
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue((page.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // A deeplink in the page goes to the router; a web link stays in the page.
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // false means the WebView loads a web link itself; true means the page handed the deeplink
        // to the router, which opens the search home.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://scrm.shop.example/pano/3"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "deeplink://goto/search"));
        phone.waitForIdle();
        assertEquals(SearchHomeActivity.class, phone.current().getClass());
        phone.back();
        // Two backs are needed: one leaves the search home and one leaves the web page.
        phone.back();

        WebViewActivity.show(phone.current(), "公告", "");
        phone.waitForIdle();
        // With an empty URL the page shows the toast and finishes itself, which leaves the main
        // screen on top.
        assertEquals("非法的链接", phone.lastToast());
        assertTrue(phone.lastOpened() instanceof WebViewActivity && phone.lastOpened().isFinishing());
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    // ---------------------------------------------------------------- helpers

    /** Scrolls the list on show until the text shows, then taps it and expects that screen. */
    private void open(String text, Class<? extends Activity> screen) {
        scrollTo(text);
        phone.tapText(text);
        assertEquals(screen, phone.current().getClass());
    }

    /** Swipes up the list on show until the text (or, for "#name", the view with that id name) shows. */
    private void scrollTo(String what) {
        // The target is looked up at most 13 times with 12 swipes in between; a miss on the 13th
        // lookup rethrows that lookup's exception.
        for (int i = 0; ; i++) {
            try {
                if (what.startsWith("#")) {
                    phone.find(what.substring(1));
                } else {
                    phone.findByText(what);
                }
                return;
            } catch (IllegalStateException e) {
                if (i == 12) {
                    throw e;
                }
                phone.scroll("recycleview");
            }
        }
    }

    /** Waits until the notice ticker turns to that notice (each shows for 3 seconds). */
    private void tickerShows(String notice) {
        // The notice is looked up at most 21 times, 500 ms apart, which is about 10 s and spans
        // several 3-second turns of the ticker.
        for (int i = 0; ; i++) {
            try {
                phone.findByText(notice);
                return;
            } catch (IllegalStateException e) {
                if (i == 20) {
                    throw e;
                }
                phone.idleFor(500);
            }
        }
    }

    /** A link handed to the router, as a banner, menu, notice or web page does. */
    private void link(String link) {
        // The current screen is the context, so any screen the router opens stacks on it.
        // waitForIdle lets that screen come up before the caller asserts.
        Utils.handleLink(link, "", phone.current());
        phone.waitForIdle();
    }

    private void assertScannerClosed(Activity scanner, boolean forResult) {
        assertEquals(CaptureActivity.class, scanner.getClass());
        // getCallingActivity is set only when the scanner was started for a result.
        assertEquals(forResult, scanner.getCallingActivity() != null);
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    private int titleColor(String title) {
        RecyclerView list = (RecyclerView) phone.find("recycleview");
        // Only rows attached to the RecyclerView are searched, so callers scroll first. Rows
        // without a title_tv view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.title_tv);
            if (row != null && title.equals(((TextView) row).getText().toString())) {
                return ((TextView) row).getCurrentTextColor();
            }
        }
        throw new IllegalStateException("no row " + title);
    }

    private static JSONObject article(String id) {
        // Each call fetches up to 50 articles from page 1 afresh, so counts read before and after
        // an action reflect the server's current state. An id outside those 50 throws.
        for (Object o : JSON.parseObject(post("http://api.example/api/api/articlelist", "page=1&per_page=50")).getJSONArray("list")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        throw new IllegalStateException("no article " + id);
    }

    private static int clicks(String id) {
        return article(id).getIntValue("click_count");
    }

    private static String pubdate(String id) {
        return article(id).getString("pubdate");
    }
}
