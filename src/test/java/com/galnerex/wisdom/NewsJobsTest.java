/*
 * Drives the article, comment, report, video, panorama and cloud-city screens, checking the
 * screens, the shadowed WebView and the server. Pages don't run in the WebView here, so helpers
 * act for it: link asks the app's WebViewClient whether it takes a URL, follow loads the URL and
 * records history when it doesn't, and askLogin calls the bridge's native side as a page would.
 * Server state is read back through api, which posts with the phone's current token and asserts
 * error_code 0; commentCount, comments, collected and zan are built on it.
 */
package com.galnerex.wisdom;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnerex.wisdom.cloudcity.CloudCityActivity;
import com.galnerex.wisdom.infomation.InfomationCommentActivity;
import com.galnerex.wisdom.infomation.InfomationDetailActivity;
import com.galnerex.wisdom.infomation.InfomationVideoActivity;
import com.galnerex.wisdom.infomation.VideoActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.SuggestErrorActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.panorama.PanoramaActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news, video, panorama and cloud-city jobs J40-J42, J46 and J48 (jobs.md); J47's form sends nothing, so it has no test. */
public class NewsJobsTest extends JobTest {

    /**
     * The title tapped in the home list to open article 1.
     */
    private static final String ARTICLE = "社区便民服务中心正式启用";

    @Test
    public void j40_articleShowsItsCommentCountTakesCommentsCollectsAndShares() {
        startLoggedIn(newUser());
        // Comments stay on the server across tests, so the count is read first instead of assumed.
        int count = commentCount("1");
        phone.tapText(ARTICLE);
        assertEquals(InfomationDetailActivity.class, phone.current().getClass());
        // The shadow records the last URL the activity loaded.
        assertEquals("http://api.example/article/1", shadowOf(web()).getLastLoadedUrl());
        assertEquals(String.valueOf(count), text("comment_count"));

        phone.tap("comment_rl");
        assertEquals(InfomationCommentActivity.class, phone.current().getClass());
        phone.findByText("办事方便多了");
        phone.findByText("周末也开门吗？");
        // An empty comment is refused before sending.
        phone.tap("push_ll");
        phone.tap("simple_input_btn_confirm");
        assertEquals("请输入评论内容", phone.lastToast());
        phone.type("simple_input_editor", "几点开门");
        phone.tap("simple_input_btn_confirm");
        assertEquals("评论成功", phone.lastToast());
        phone.findByText("几点开门");
        // Back on the article, a comment sent from there also counts.
        phone.back();
        phone.tap("push_ll");
        phone.type("simple_input_editor", "谢谢分享");
        phone.tap("simple_input_btn_confirm");
        // Two comments raise the count by 2, both on the article screen and on the server.
        assertEquals(String.valueOf(count + 2), text("comment_count"));
        assertEquals(count + 2, commentCount("1"));
        List<String> mine = new ArrayList<>();
        // Only comments flagged is_me are kept, in server order; the expected list puts the later
        // comment first.
        for (Object c : comments("1")) {
            if (((JSONObject) c).getBooleanValue("is_me")) {
                mine.add(((JSONObject) c).getString("content"));
            }
        }
        assertEquals("[谢谢分享, 几点开门]", mine.toString());

        // The collection entry toggles: the server's liked list gains and then loses realid 1.
        phone.tap("collection_ll");
        assertEquals("收藏成功", phone.lastToast());
        assertTrue(collected().contains("1"));
        phone.tap("collection_ll");
        assertEquals("取消收藏", phone.lastToast());
        assertFalse(collected().contains("1"));

        // The share sheet adds 刷新 and 举报; 刷新 reloads the page.
        phone.tap("share_bottom_ll");
        // The share sheet opened from an article.
        assertEquals(InviteActivity.class, phone.current().getClass());
        phone.findByText("举报");
        // Refresh closes the sheet and reloads the page exactly once.
        phone.tapText("刷新");
        assertEquals(InfomationDetailActivity.class, phone.current().getClass());
        WebView web = web();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // The article asks for the login through the bridge and gets the token; a site it links to gets none.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // The article's own URL is not taken by the app, so follow loads it. The bridge's answer
        // then carries the token.
        assertFalse(follow(web, "http://api.example/article/1"));
        askLogin(web);
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"responseData\":\"" + Utils.getToken() + "\""));
        // After following to an outside site, the same request gets an answer without the token.
        assertFalse(follow(web, "http://elsewhere.example/"));
        askLogin(web);
        assertFalse(shadowOf(web).getLastEvaluatedJavascript().contains(Utils.getToken()));
    }

    @Test
    public void j41_reportRefusesAnEmptyChoiceThenSendsTheTickedReasons() {
        startLoggedIn(newUser());
        phone.tapText(ARTICLE);
        // The report entry is reached here through the top-right menu rather than the share entry.
        phone.tap("user_top_view_right");
        phone.tapText("举报");
        assertEquals(SuggestErrorActivity.class, phone.current().getClass());
        assertEquals("报错", text("top_title"));

        phone.scroll("suggest_scroll");
        // Submitting with nothing ticked is refused.
        phone.tap("submit_tv");
        assertEquals("请选择原因", phone.lastToast());
        // ll_7 ticks the "other" box; with its text empty the submit is refused with another
        // toast.
        phone.tap("ll_7");
        phone.tap("submit_tv");
        assertEquals("请输入原因", phone.lastToast());
        // A second tap unticks ll_7. Typing into et_other ticks cb_7 again, as the next check
        // shows.
        phone.tap("ll_7");
        phone.tap("ll_3");
        phone.tap("ll_6");
        phone.type("et_other", "错别字较多");
        assertTrue(((android.widget.CheckBox) phone.find("cb_7")).isChecked());
        phone.tap("submit_tv");
        assertEquals("提交成功,感谢您的反馈", phone.lastToast());
        assertEquals(InfomationDetailActivity.class, phone.current().getClass());
        // The sent reasons are joined by commas in the order 3, 6, then the other text.
        assertTrue(serverLog().contains("[report] article 1: 排版错乱,内容低俗,错别字较多"));
    }

    @Test
    public void j42_videoTabsListVideosAndTheVideoPageTakesCommentsAndCollects() {
        startLoggedIn(newUser());
        // Opened directly with an empty intent.
        phone.open(VideoActivity.class.getName(), new Intent());
        assertEquals("视频", text("top_title"));
        for (String tab : new String[]{"推荐", "直播", "全景", "社区", "搞笑", "影视", "娱乐"}) {
            phone.findByText(tab);
        }
        phone.findByText("老街美食");
        phone.findByText("980次浏览");
        // play leaves the player preparing, since the stream can't play here.
        play((JCVideoPlayer) phone.find("video_play"));
        // The name on a video item opens its panorama page in a web screen.
        phone.tap("user_name");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals("http://scrm.shop.example/pano/1", phone.current().getIntent().getStringExtra("url"));
        phone.back();

        // The 全景 tab is the panorama list.
        phone.tapText("全景");
        // see_num exists only in panorama list items, so finding it shows the tab switched.
        phone.find("see_num");
        phone.back();

        // A video page whose realid 4 matches an article's id.
        Intent video = new Intent().putExtra("id", "4").putExtra("realid", "4").putExtra("title", "天气视频")
                .putExtra("linkurl", "http://cdn.media.example/video/4.mp4").putExtra("shareUrl", "http://api.example/article/4");
        // Marks the log so only this page's requests are checked below.
        int from = serverLog().length();
        phone.open(InfomationVideoActivity.class.getName(), video);
        assertEquals("天气视频", ((fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard) phone.find("videoplayer")).titleTextView.getText().toString());
        phone.findByText("暂无评论");
        // With no comments the count view is invisible; after one comment it reads "1".
        assertEquals(View.INVISIBLE, phone.current().findViewById(R.id.comment_count).getVisibility());
        phone.tap("push_ll");
        phone.type("simple_input_editor", "雨天注意安全");
        phone.tap("simple_input_btn_confirm");
        phone.findByText("雨天注意安全");
        assertEquals("1", text("comment_count"));
        phone.tap("collection_ll");
        assertEquals("收藏成功", phone.lastToast());
        // The video's favourite is not that of the article with the same realid.
        assertFalse(collected().contains("4"));

        // Deleting the only comment brings back the empty text and a server count of 0.
        phone.tap("post_detail_reply_item_delete");
        phone.tapText("确定");
        phone.findByText("暂无评论");
        // The logged-in comment requests go over https.
        String log = serverLog().substring(from);
        // The delete went over https, and no comment request went over plain http.
        assertTrue(log.contains("POST https /ecapp/api/comment_del "));
        assertFalse(log.contains("POST http /ecapp/api/comment_"));
        assertEquals(0, commentCount("4"));
        // The player is started, then back_iv leaves for MainActivity and must reset it to normal.
        JCVideoPlayer player = (JCVideoPlayer) phone.find("videoplayer");
        play(player);
        phone.tap("back_iv");
        assertEquals(MainActivity.class, phone.current().getClass());
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void j46_panoramaTabShowsCategoriesLikesSharesAndOpensAPanorama() {
        startLoggedIn(newUser());
        // The panorama tab shows the categories and the recommended items.
        phone.tap("main_tab_pano");
        assertEquals("全景", text("top_title"));
        for (String tab : new String[]{"推荐", "城市风光", "美食", "景点"}) {
            phone.findByText(tab);
        }
        phone.findByText("老街美食");
        // The like count of panorama 1 is read from the server; one tap moves it from commit_num
        // to commit_num_sel, plus one.
        int zan = zan("1");
        assertEquals(String.valueOf(zan), text("commit_num"));
        phone.tap("commit_num");
        assertEquals(String.valueOf(zan + 1), text("commit_num_sel"));
        assertEquals(zan + 1, zan("1"));

        // The more icon opens the share sheet with the panorama URL.
        phone.tap("more_iv");
        assertEquals(InviteActivity.class, phone.current().getClass());
        assertEquals("http://scrm.shop.example/pano/1", phone.current().getIntent().getStringExtra("url"));
        phone.back();
        // A panorama title opens a web screen with type 1.
        phone.tapText("城市夜景");
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals(1, phone.current().getIntent().getIntExtra("type", 0));
        phone.back();

        phone.tapText("美食");
        phone.findByText("老街美食");
        phone.findByText("980次浏览");
        // The avatar opens the author's detail page.
        phone.tap("user_avatar");
        assertEquals(UserDetailActivity.class, phone.current().getClass());
        assertEquals("小美", text("user_detail_name"));
        phone.back();
        // The top-right entry opens the "入驻" page, and the top-left opens the h5 address.
        phone.tap("top_right");
        assertEquals("入驻", text("top_title"));
        phone.back();
        phone.tap("top_left");
        assertEquals("http://scrm.shop.example/h5/", phone.current().getIntent().getStringExtra("url"));
        phone.back();

        // The home menu's 全景 opens the same screen on its own.
        phone.tap("main_tab_home");
        // The home menu opens the same list as its own activity.
        phone.tapText("全景");
        assertEquals(PanoramaActivity.class, phone.current().getClass());
        // The like made on the tab shows here too.
        assertEquals(String.valueOf(zan + 1), text("commit_num_sel"));
    }

    @Test
    public void j48_cloudCityLoadsItsPortalPagesAndHandsOtherLinksOn() {
        String number = newUser();
        startLoggedIn(number);
        // Without an index the portal loads; index 1 loads the market page with other header texts
        // and the scan button hidden.
        phone.open(CloudCityActivity.class.getName(), new Intent());
        WebView web = web();
        assertEquals("https://www.portal.example/", shadowOf(web).getLastLoadedUrl());
        assertEquals("搜索", text("home_search_des"));
        phone.back();
        phone.open(CloudCityActivity.class.getName(), new Intent().putExtra("index", 1));
        web = web();
        assertEquals("https://scrm.market.example/h5/", shadowOf(web).getLastLoadedUrl());
        assertEquals("附近", text("to_top"));
        assertEquals(View.GONE, phone.current().findViewById(R.id.home_scan_ll).getVisibility());

        // The page's own address stays in it; another opens a web screen; goods and calls are handed on.
        assertFalse(link(web, "https://scrm.market.example/h5/"));
        // An address other than the page's own is taken and opens a web screen with it as "url".
        assertTrue(link(web, "http://www.portal.example/"));
        assertEquals(WebViewActivity.class, phone.current().getClass());
        assertEquals("http://www.portal.example/", phone.current().getIntent().getStringExtra("url"));
        phone.back();
        // A product link is taken and opens goods detail with its product number as goods_id.
        assertTrue(link(web, "http://api.shop.example/product/?product=2"));
        assertEquals(GoodsDetailActivity.class, phone.current().getClass());
        assertEquals("2", phone.current().getIntent().getStringExtra("goods_id"));
        phone.back();
        // A tel link is taken and leaves with a dial intent.
        assertTrue(link(web, "tel:4008001234"));
        assertEquals(Intent.ACTION_DIAL, phone.leftWith().getAction());

        // The page loads and asks for the login through the bridge: the answer carries the token.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        // After the page load callbacks, the evaluated script contains callNative, which the
        // bridge uses.
        assertFalse(follow(web, "https://scrm.market.example/h5/"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("callNative"));
        askLogin(web);
        // The login answer brings no "dddd" toast and carries the token.
        assertNotEquals("dddd", phone.lastToast());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"responseData\":\"" + Utils.getToken() + "\""));

        // A failed load shows the error view; a tap on it reloads.
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Started, error, finished: a failed load in that order, after which the error view is
        // tapped and reloads once.
        client.onPageStarted(web, "https://scrm.market.example/h5/", null);
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", "https://scrm.market.example/h5/");
        client.onPageFinished(web, "https://scrm.market.example/h5/");
        phone.tap("error_ll");
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void articlePage_backStepsThroughItsWebHistoryAndTheErrorViewStaysUntilAReloadLoads() {
        startLoggedIn(newUser());
        phone.tapText(ARTICLE);
        WebView web = web();
        // The history is seeded with article 1, so following article 2 leaves a page to step back
        // to.
        shadowOf(web).pushEntryToHistory("http://api.example/article/1");
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertFalse(follow(web, "http://api.example/article/2"));
        // With history to go back to, the close button shows.
        assertTrue(phone.find("user_close_ll").isShown());
        // Back steps the web history instead of leaving, and the close button hides again.
        phone.back();
        assertEquals("http://api.example/article/1", web.getOriginalUrl());
        assertEquals(View.GONE, phone.current().findViewById(R.id.user_close_ll).getVisibility());

        // A deeplink in the page goes to the router.
        assertTrue(link(web, "deeplink://goto/product/2"));
        // A deeplink in the page is taken and opens goods detail.
        assertEquals(GoodsDetailActivity.class, phone.current().getClass());
        phone.back();

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A failed load shows the error view; the reload button reloads once, and the view hides
        // only after a load succeeds.
        client.onPageStarted(web, "http://api.example/article/1", null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "http://api.example/article/1");
        client.onPageFinished(web, "http://api.example/article/1");
        assertTrue(phone.find("error_ll").isShown());
        phone.tap("not_network_reload");
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client.onPageStarted(web, "http://api.example/article/1", null);
        client.onPageFinished(web, "http://api.example/article/1");
        assertEquals(View.GONE, phone.current().findViewById(R.id.error_ll).getVisibility());

        // With the web history already stepped back, back leaves the article for MainActivity.
        phone.back();
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void articleComments_onlyOwnOnesOfferDelete() {
        // A second new user logs in and comments through the API, not through the phone.
        String other = JSON.parseObject(post("http://crm.mall.example/api/api/login", "phone=" + newUser() + "&password=" + PASSWORD))
                .getJSONObject("data").getString("token");
        post("http://mall.example/api/api/comment_add", "token=" + other + "&article_id=1&content=" + encode("别人的评论"));
        startLoggedIn(newUser());
        phone.tapText(ARTICLE);
        // Read after the other user's comment, so it is the count before this user's own.
        int count = commentCount("1");
        phone.tap("comment_rl");
        phone.tap("push_ll");
        phone.type("simple_input_editor", "我的评论");
        phone.tap("simple_input_btn_confirm");
        View others = phone.findByText("别人的评论");
        // Another user's comment has its delete icon invisible.
        assertEquals(View.INVISIBLE, others.findViewById(R.id.post_detail_reply_item_delete).getVisibility());
        // The confirm dialog appears, and after confirming the other comment stays.
        phone.tap("post_detail_reply_item_delete");
        phone.findByText("是否删除该评论?");
        phone.tapText("确定");
        phone.findByText("别人的评论");
        // After the delete the count is back to the value read before this user's comment.
        assertEquals(count, commentCount("1"));
        phone.back();
        assertEquals(String.valueOf(count), text("comment_count"));
    }

    @Test
    public void report_otherTextAloneIsSentAndAnEmptyOtherBesideAReasonIsLeftOut() {
        startLoggedIn(newUser());
        phone.tapText(ARTICLE);
        // Typing ticks 其他; its text alone is the report.
        report();
        // Typing ticks the "other" box; its text alone is sent.
        phone.type("et_other", "标题有误");
        phone.tap("submit_tv");
        assertEquals("提交成功,感谢您的反馈", phone.lastToast());
        // 其他 ticked but left empty beside a reason is left out without a word.
        report();
        // ll_2 and an empty ticked "other" are sent as ll_2's reason alone, with no toast shown.
        phone.tap("ll_2");
        phone.tap("ll_7");
        phone.tap("submit_tv");
        assertEquals(InfomationDetailActivity.class, phone.current().getClass());
        String log = serverLog();
        // The newline pins the end of each report line, so any extra text after the reason would
        // fail the check.
        assertTrue(log.contains("[report] article 1: 标题有误\n"));
        assertTrue(log.contains("[report] article 1: 图片错误\n"));
    }

    @Test
    public void panoramaLike_withoutLoginIsRefusedAndALikeStaysWithTheUser() {
        // Starts at the login screen without a session; handleLink opens the panorama list through
        // the deeplink.
        startToLogin();
        Utils.handleLink("deeplink://goto/pano", "全景", phone.current());
        phone.waitForIdle();
        int zan = zan("3");
        phone.tapText("美食");
        phone.tap("commit_num");
        // The like is refused without a login, and the count is unchanged on screen and on the
        // server.
        assertEquals("请重新登陆", phone.lastToast());
        assertEquals(String.valueOf(zan), text("commit_num"));
        assertEquals(zan, zan("3"));
        phone.back();

        // Logs in through the same login screen, then likes.
        phone.type("login_phone", newUser());
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        phone.tap("main_tab_pano");
        phone.tapText("美食");
        phone.tap("commit_num");
        // Stopping and starting the app, then idling 4 s, checks the like survives a restart.
        phone.stop();
        phone.start();
        phone.idleFor(4000);
        phone.tap("main_tab_pano");
        phone.tapText("美食");
        // The like shows as selected with the count raised by one.
        assertEquals(String.valueOf(zan + 1), text("commit_num_sel"));
    }

    // ---------------------------------------------------------------- helpers

    private WebView web() {
        // The WebView of whichever activity is current.
        return (WebView) phone.current().findViewById(R.id.webView);
    }

    /** A link in the page, as the WebView hands it to its client; true if the app took it. */
    private boolean link(WebView web, String url) {
        // True means the app handled the URL itself; waitForIdle lets any screen it started come
        // up before callers check.
        boolean taken = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        phone.waitForIdle();
        return taken;
    }

    /** The page asks for the login through the bridge's submitFromWeb. */
    private void askLogin(WebView web) {
        ((BridgeWebView.NativeSide) shadowOf(web).getJavascriptInterface("BridgeNative")).send("submitFromWeb", "", "cb_1");
        // Lets the bridge's answer be evaluated before callers read the last script.
        phone.waitForIdle();
    }

    /** A link in the page: the WebView loads it itself (and keeps it in its history) when the app doesn't take it. */
    private boolean follow(WebView web, String url) {
        // If the app takes the URL, nothing is loaded.
        if (link(web, url)) {
            return true;
        }
        web.loadUrl(url);
        // The history entry is added by hand, so back can step through it in the shadow.
        shadowOf(web).pushEntryToHistory(url);
        phone.waitForIdle();
        return false;
    }

    /** From the article: share, then 举报; the form scrolled to its button. */
    private void report() {
        // Opens the share sheet from the article and picks the report entry.
        phone.tap("share_bottom_ll");
        phone.tapText("举报");
        phone.scroll("suggest_scroll");
    }

    /** Taps the player's start button (past the mobile-network warning): the stream can't play here. */
    private void play(JCVideoPlayer player) {
        phone.tap(player.startButton);
        if (phone.showingDialog() != null) {
            // "android:button1" is the warning dialog's positive button, shown only on a mobile
            // network.
            phone.tap("android:button1");
        }
        // Preparing is as far as the player gets here.
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }

    private static JSONObject api(String url, String form) {
        // Uses the token of the user logged in on the phone.
        JSONObject a = JSON.parseObject(post(url, "token=" + Utils.getToken() + "&" + form));
        // The body is the failure message when error_code isn't 0.
        assertEquals(a.toString(), 0, a.getIntValue("error_code"));
        return a;
    }

    private static int commentCount(String article) {
        // The server's comment count for one article.
        return api("http://scrm.shop.example/api/api/art_comment_count", "id=" + article).getIntValue("count");
    }

    private static JSONArray comments(String article) {
        // per_page=100 brings all comments in one page.
        return api("http://shop.example/ecapp/api/comment_list", "article_id=" + article + "&per_page=100").getJSONArray("comments");
    }

    private static List<String> collected() {
        List<String> ids = new ArrayList<>();
        // Collects the realid of each liked item.
        for (Object a : api("http://scrm.shop.example/api/api/likelist", "per_page=100").getJSONArray("listdlist")) {
            ids.add(((JSONObject) a).getString("realid"));
        }
        return ids;
    }

    private static int zan(String pano) {
        // Looks only at recommended panoramas, so one not recommended ends in the AssertionError
        // below.
        for (Object p : api("http://scrm.shop.example/api/api/vrlist", "is_recommend=1&per_page=100").getJSONArray("vrlist")) {
            if (((JSONObject) p).getString("id").equals(pano)) {
                return ((JSONObject) p).getIntValue("zan");
            }
        }
        throw new AssertionError("no recommended panorama " + pano);
    }
}
