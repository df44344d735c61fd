/*
 * Drives the app's community, message, chat, nearby, search and shake screens end to end. Each
 * test first seeds the server through call(), which posts a token and a form and fails at once on
 * a non-zero error_code. It then starts the phone logged in, taps through the screens, and checks
 * both what is shown and what the server's list and count endpoints report afterwards. The name
 * helpers turn a registered number into the nickname shown for it, so nickname lists from JSON can
 * be compared with expected users. j43 sets the device position as system properties, and
 * homeAgain clears them after every test.
 */
package com.galnerex.wisdom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnerex.wisdom.infomation.NearbyActivity;
import com.galnerex.wisdom.infomation.SearchFriendActivity;
import com.galnerex.wisdom.infomation.ShakeActivity;
import com.galnerex.wisdom.mall.activity.AttendActivity;
import com.galnerex.wisdom.mall.activity.ConversationActivity;
import com.galnerex.wisdom.mall.activity.ForumDetailActivity;
import com.galnerex.wisdom.mall.activity.MessageCenterActivity;
import com.galnerex.wisdom.mall.activity.OrderNotifyActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The social jobs J36-J39 and J43-J45 (jobs.md): profiles and follows, messages, chat, nearby, search, shake. */
public class SocialJobsTest extends JobTest {

    /**
     * Base URL that every server path in call() is appended to.
     */
    private static final String API = "http://api.example";

    /**
     * Runs after every test, so the position j43 sets never leaks into a later test, whatever
     * order the tests run in.
     */
    @After
    public void homeAgain() {
        System.clearProperty("device.latitude");
        System.clearProperty("device.longitude");
    }

    @Test
    public void j36_userProfileShowsTheUserAndFollowingChangesBothLists() {
        // Setting a city and signature gives the profile screen values to check, and the post puts
        // the author in the community feed.
        String author = newUser(), authorToken = token(author, PASSWORD);
        call("/api/api/set_profile", authorToken, "city=" + encode("广州市") + "&per_sign=" + encode("爱拍照"));
        call("/ecapp/api/forum_add", authorToken, "content=" + encode("江边跑步打卡"));
        String me = newUser(), myToken = token(me, PASSWORD);

        // user_ll is tapped without picking a row, so the author's post is expected to be the one
        // it lands on.
        startLoggedIn(me);
        phone.tapText("社区");
        phone.tap("user_ll");
        assertTrue(phone.current() instanceof UserDetailActivity);
        assertEquals(name(author), text("user_detail_name"));
        assertEquals("爱拍照", text("user_detail_signature"));
        assertEquals("广州市", text("user_detail_position"));
        assertEquals("关注", text("user_detail_bottom_bar_attend"));

        // The same button toggles: the first tap follows and relabels it, the second unfollows and
        // restores the label.
        phone.tap("user_detail_bottom_bar_attend");
        assertEquals("关注成功", phone.lastToast());
        assertEquals("取消关注", text("user_detail_bottom_bar_attend"));
        // Checks the follow from both sides: the author's follower list and my following list each
        // hold exactly the other user.
        assertEquals(names(me), names(list("/api/api/befollowlist", authorToken)));
        assertEquals(names(author), names(list("/api/api/followlist", myToken)));

        phone.tap("user_detail_bottom_bar_attend");
        assertEquals("取消成功", phone.lastToast());
        assertEquals("关注", text("user_detail_bottom_bar_attend"));
        // After unfollowing, both lists are empty again, not just relabelled on screen.
        assertTrue(list("/api/api/befollowlist", authorToken).isEmpty());
        assertTrue(list("/api/api/followlist", myToken).isEmpty());
    }

    @Test
    public void j37_followNoticeOpensFansThenFollowsAndUnfollowingReloadsTheList() {
        // The two seeded follows are the ones the 关注 tab later shows as 阿明 and 小美, and the fan's
        // follow of my member id is what raises the new-friend notice.
        String me = newUser(), myToken = token(me, PASSWORD), fan = newUser();
        call("/api/api/follow", myToken, "follow=2");
        call("/api/api/follow", myToken, "follow=3");
        call("/api/api/follow", token(fan, PASSWORD), "follow=" + id(myToken));

        startLoggedIn(me);
        phone.tapText("消息");
        phone.tapText("有新朋友关注了你，去通讯录看看吧。");
        assertTrue(phone.current() instanceof AttendActivity);
        phone.findByText("通讯录");
        phone.findByText(name(fan));

        // Opening the following tab, then 小美's profile and tapping its follow button, unfollows
        // her.
        phone.tapText("关注");
        phone.findByText("阿明");
        phone.tapText("小美");
        assertEquals("小美", text("user_detail_name"));
        phone.tap("user_detail_bottom_bar_attend");
        // Going back must reload the list: only 阿明 remains on screen and on the server.
        phone.tap("top_left");
        assertTrue(phone.current() instanceof AttendActivity);
        phone.findByText("阿明");
        assertFalse(phone.screen().contains("小美"));
        assertEquals(names("阿明"), names(list("/api/api/followlist", myToken)));
    }

    @Test
    public void j38_messageCentreShowsForumMessagesAndNoticesAndMarksThemRead() {
        String me = newUser(), myToken = token(me, PASSWORD), other = newUser(), otherToken = token(other, PASSWORD);
        call("/ecapp/api/forum_add", myToken, "content=" + encode("阳台种的番茄熟了"));
        // forum_mylist returns the posts under the key "forum", so this reads the id of the post
        // just added.
        String post = list("/ecapp/api/forum_mylist", myToken, "forum").getJSONObject(0).getString("id");
        call("/ecapp/api/comment_add", otherToken, "forum_id=" + post + "&content=" + encode("看着真好吃"));
        call("/ecapp/api/like", otherToken, "id=" + post);

        startLoggedIn(me);
        phone.tapText("社区");
        // One comment and one like from the other user make the two unread messages the banner
        // counts.
        phone.tapText("您有2条未读消息!");
        assertTrue(phone.current() instanceof MessageCenterActivity);
        phone.findByText("评论了你: 看着真好吃");
        phone.findByText("赞了你的动态");
        // Counts how often the other user's name appears: splitting with limit -1 keeps trailing
        // empty pieces, so a name at the very end still counts, and 2 occurrences give 3 pieces.
        assertEquals(2, phone.screen().split(name(other), -1).length - 1);
        phone.findByText("互动消息");
        // Opening the message centre marks the forum messages read on the server.
        assertEquals(0, count("/ecapp/api/forum_msg_count", myToken));

        phone.tapText("评论了你: 看着真好吃");
        assertTrue(phone.current() instanceof ForumDetailActivity);
        phone.findByText("阳台种的番茄熟了");
        phone.back();

        // Opening one system message drops the unread count shown from 5 to 4 and the server's
        // unread push count with it.
        phone.tapText("系统消息(5)");
        phone.findByText("欢迎使用城市服务，完善资料可获得积分。");
        phone.tapText("您有新的订单消息。");
        assertTrue(phone.current() instanceof OrderNotifyActivity);
        phone.findByText("订单消息");
        phone.back();
        phone.findByText("系统消息(4)");
        assertEquals(4, count("/zhapp/push/getUnreadPushCount", myToken));
        // The opened notice comes first in the push history and is flagged as seen.
        JSONObject seen = list("/zhapp/push/getPushHistoryList", myToken, "data").getJSONObject(0);
        assertEquals("您有新的订单消息。", seen.getJSONObject("push").getString("body"));
        assertTrue(seen.getBooleanValue("has_seen"));
    }

    @Test
    public void j39_chatFromAProfileAndFromACommentTitledWithTheUsersName() {
        String author = newUser(), writer = newUser(), me = newUser();
        call("/ecapp/api/forum_add", token(author, PASSWORD), "content=" + encode("周末一起爬山吗"));
        String post = list("/ecapp/api/forum_mylist", token(author, PASSWORD), "forum").getJSONObject(0).getString("id");
        call("/ecapp/api/comment_add", token(writer, PASSWORD), "forum_id=" + post + "&content=" + encode("算我一个"));

        startLoggedIn(me);
        phone.tapText("社区");
        phone.tapText("周末一起爬山吗");
        assertTrue(phone.current() instanceof ForumDetailActivity);
        // The message button on a comment opens a chat titled with the comment writer's name, not
        // the post author's.
        phone.tap("post_detail_reply_item_message");
        assertTrue(phone.current() instanceof ConversationActivity);
        assertEquals(name(writer), text("top_title"));
        // Two backs return from the chat and the post to the community feed.
        phone.back();
        phone.back();

        // The second chat starts from the author's profile bottom bar and is titled with the
        // author's name.
        phone.tap("user_ll");
        phone.tap("user_detail_bottom_bar");
        assertTrue(phone.current() instanceof ConversationActivity);
        assertEquals(name(author), text("top_title"));
    }

    @Test
    public void j43_nearbyPeopleSortedByDistanceFromTheDevicePosition() {
        // Set as strings in system properties, which homeAgain clears after the test.
        System.setProperty("device.latitude", "22.54");
        System.setProperty("device.longitude", "114.06");
        String me = newUser();

        startLoggedIn(me);
        phone.tapText("社区");
        phone.tapText("附近");
        assertTrue(phone.current() instanceof NearbyActivity);
        // Title and distance columns are read in screen order, so index i of each describes the
        // same row.
        List<String> rows = shown("title_tv"), distances = shown("distance_tv");
        // The nearest row is at the device position itself, shown as 0.00m, and farther rows
        // follow in rising distance.
        assertEquals("小城居民", rows.get(0));
        assertEquals("0.00m", distances.get(0));
        assertEquals("阿明", rows.get(1));
        assertEquals("1.51km", distances.get(1));
        assertEquals("小美", rows.get(2));

        phone.tapText("阿明");
        assertTrue(phone.current() instanceof UserDetailActivity);
        assertEquals("周末爱逛集市", text("user_detail_signature"));
    }

    @Test
    public void j44_searchFriendsRefusesAnEmptyKeywordAndFindsByName() {
        startLoggedIn(newUser());
        phone.tapText("社区");
        phone.tapText("附近");
        phone.tap("top_iv_right");
        assertTrue(phone.current() instanceof SearchFriendActivity);
        // Searching with nothing typed is refused with a toast instead of a request.
        phone.tap("search_text");
        assertEquals("请输入搜索关键字", phone.lastToast());

        phone.type("home_search_des", "小");
        phone.tap("search_text");
        List<String> found = shown("title_tv");
        // Compares only the first two results in order, then requires every result to contain the
        // keyword.
        assertEquals(names("小城居民", "小美"), found.subList(0, 2));
        for (String name : found) {
            assertTrue(name, name.contains("小"));
        }
        phone.tapText("小美");
        assertTrue(phone.current() instanceof UserDetailActivity);
        assertEquals("美食探店", text("user_detail_signature"));
    }

    @Test
    public void j45_shakeLosesTwiceThenWinsAndTheWinnerJoinsTheTicker() {
        String me = newUser();
        startLoggedIn(me);
        phone.tapText("摇一摇");
        assertTrue(phone.current() instanceof ShakeActivity);
        assertTrue(text("result_list").contains("由"));

        // The first two shakes lose without opening a dialog; only the third wins.
        phone.shake();
        assertEquals("很遗憾，没有摇到奖品，再试一次吧", text("result_text"));
        assertNull(phone.showingDialog());
        phone.shake();
        assertNull(phone.showingDialog());
        phone.shake();
        // The prize text replaces the losing message only after the win dialog is confirmed.
        assertTrue(phone.screen().contains("恭喜您中奖了!"));
        phone.tapText("确定");
        assertEquals("电影票一张", text("result_text"));
        // Masks digits 3 to 6 of the number: "12345678901" becomes "123****8901".
        String masked = me.substring(0, 3) + "****" + me.substring(7);
        assertEquals(name(me) + " " + masked + " 由城市影城提供的价值50的电影票一张", text("result_list"));
        // The winner list needs no login, so the token and form are empty and the body sent is
        // just "token="; the newest winner comes first.
        JSONObject first = JSON.parseObject(call("/api/api/winlist", "", "")).getJSONArray("winlist").getJSONObject(0);
        assertEquals(me, first.getString("mobile"));
    }

    @Test
    public void searchKeyboardTrimsTheKeyword() {
        startLoggedIn(newUser());
        phone.tapText("社区");
        phone.tapText("附近");
        phone.tap("top_iv_right");
        // A keyword of spaces only is refused like an empty one, so the keyword is trimmed before
        // the check.
        phone.type("home_search_des", "  ");
        phone.enter("home_search_des");
        assertEquals("请输入搜索关键字", phone.lastToast());

        // Surrounding spaces are dropped, so the search matches exactly 阿明.
        phone.type("home_search_des", " 阿明 ");
        phone.enter("home_search_des");
        assertEquals(names("阿明"), shown("title_tv"));
    }

    @Test
    public void forumMessagesOfADeletedPostOpenNothingAndTheUnreadBannerGoesOnceRead() {
        String me = newUser(), myToken = token(me, PASSWORD), other = newUser();
        call("/ecapp/api/forum_add", myToken, "content=" + encode("旧自行车转让"));
        String post = list("/ecapp/api/forum_mylist", myToken, "forum").getJSONObject(0).getString("id");
        call("/ecapp/api/comment_add", token(other, PASSWORD), "forum_id=" + post + "&content=" + encode("还在吗"));
        // The post is deleted after the comment, so its message still exists but points at a
        // missing post.
        call("/ecapp/api/forum_del", myToken, "id=" + post);

        startLoggedIn(me);
        phone.tapText("社区");
        phone.tapText("您有1条未读消息!");
        // Tapping a message whose post is gone opens nothing; the message centre stays on screen.
        phone.tapText("评论了你: 还在吗");
        assertTrue(phone.current() instanceof MessageCenterActivity);
        phone.back();
        // Having seen the message once is enough to remove the unread banner.
        assertFalse(phone.screen().contains("未读消息"));
    }

    // ---------------------------------------------------------------- the server's side

    private static String call(String path, String token, String form) {
        // The token always leads the form; an empty form sends "token=" plus the value alone. The
        // body is passed as the assertion message, so a failing call shows the whole reply.
        String body = post(API + path, "token=" + token + (form.isEmpty() ? "" : "&" + form));
        assertEquals(body, 0, JSON.parseObject(body).getIntValue("error_code"));
        return body;
    }

    private static String id(String token) {
        // Reads the logged-in user's member_id from getuser, used as the target of a follow.
        return JSON.parseObject(call("/api/api/getuser", token, "")).getJSONObject("data").getString("member_id");
    }

    private static JSONArray list(String path, String token) {
        // User lists are returned under the key "users".
        return list(path, token, "users");
    }

    private static JSONArray list(String path, String token, String key) {
        // per_page=100 asks for one large page, so a single request covers every entry these tests
        // create.
        return JSON.parseObject(call(path, token, "per_page=100")).getJSONArray(key);
    }

    private static int count(String path, String token) {
        // Unread counts are read from the "new_msg" field, for forum messages and pushes alike.
        return JSON.parseObject(call(path, token, "")).getIntValue("new_msg");
    }

    private static List<String> names(JSONArray users) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            // Keeps the order of the JSON array, so comparisons also check the server's ordering.
            out.add(users.getJSONObject(i).getString("nickname"));
        }
        return out;
    }

    private static List<String> names(String... names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            // Arguments starting with "1" are taken as registered numbers and turned into
            // nicknames; others, such as "阿明", are nicknames already.
            out.add(n.startsWith("1") ? name(n) : n);
        }
        return out;
    }

    /** The user name newUser() registers for that phone number. */
    private static String name(String number) {
        // Drops the first five characters and prefixes "u": "12345678901" gives "u678901".
        return "u" + number.substring(5);
    }

    // ---------------------------------------------------------------- the phone's side

}
