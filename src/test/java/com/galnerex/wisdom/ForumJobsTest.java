/*
 * Drives the app's forum screens through the phone helper while a second channel posts straight to
 * the server, setting up posts, likes and comments by other users and reading back what the app's
 * taps stored. Each test makes fresh users, seeds data through call and publish, opens the app
 * logged in as one of them, and checks both the screen and the server's answer. show and showId
 * scroll a list until a text or view id appears, row climbs from a view to its list row, and texts
 * gathers a subtree's shown text so one assertion can cover a whole row. Post texts get a suffix
 * cut from a user's number, so each run's texts stay distinct in shared lists.
 */
package com.galnerex.wisdom;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnerex.ksymedialib.camera.RecordActivity;
import com.galnerex.wisdom.mall.activity.ChoseLocationActivity;
import com.galnerex.wisdom.mall.activity.ForumActivity;
import com.galnerex.wisdom.mall.activity.ForumDetailActivity;
import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.PublishActivity;
import com.galnerex.wisdom.mall.activity.PushCommentActivity;
import com.galnerex.wisdom.mall.activity.UserDetailActivity;
import com.solrebex.mytoolslibrary.library.pictureutil.ChosePictureActivity;
import com.solrebex.mytoolslibrary.library.pictureutil.ImageBrowserActivity;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The forum jobs J31-J35 (jobs.md): the forum tab, a post, publishing, comments, one's posts. */
public class ForumJobsTest extends JobTest {

    /**
     * Base address for every direct server call; call puts it before each path.
     */
    private static final String API = "http://api.mall.example";

    // ---------------------------------------------------------------- the server beside the app

    private static String call(String path, String token, String form) {
        // The token always goes first; form holds the remaining fields already joined with &, so
        // an empty form leaves a trailing & after the token.
        return post(API + path, "token=" + token + "&" + form);
    }

    /** Publishes a post as the app does; returns its id. */
    private static String publish(String token, String content, String attach) {
        // Adds the post as the publish screen would; when attach is given, its JSON goes up
        // encoded as a single form field, and the add call's own answer is not read.
        call("/ecapp/api/forum_add", token, "title=t&content=" + encode(content) + (attach == null ? "" : "&attach=" + encode(attach)));
        // The id is taken from the author's own list rather than from the add call, using whatever
        // match picks out of forum_mylist with this pattern; the tests treat that as the post just
        // added.
        return match(call("/ecapp/api/forum_mylist", token, ""), "\"id\":\"(\\d+)\"");
    }

    private static String name(String number) {
        // The display name the tests expect: "u" plus the number without its first five
        // characters, e.g. 12345678901 gives u678901; a number shorter than five characters
        // throws.
        return "u" + number.substring(5);
    }

    // ---------------------------------------------------------------- the screen

    /** Scrolls the list until the text shows. */
    private View show(String list, String text) {
        // Up to 13 lookups with 12 scrolls between them; on the 13th miss the lookup's own
        // exception is rethrown, so its message reaches the test report.
        for (int i = 0; ; i++) {
            try {
                return phone.findByText(text);
            } catch (IllegalStateException e) {
                if (i == 12) {
                    throw e;
                }
                phone.scroll(list);
            }
        }
    }

    /** Scrolls the list until the view with that id shows. */
    private View showId(String list, String id) {
        // Same budget as show: the id is checked at most 13 times, and the assertion fails before
        // a 13th scroll, naming the id and dumping the screen.
        for (int i = 0; !shows(id); i++) {
            assertTrue("no " + id + " on " + phone.screen(), i < 12);
            phone.scroll(list);
        }
        return phone.find(id);
    }

    /** The list row holding the view. */
    private static View row(View view) {
        // Climbs one parent at a time until the next parent is the RecyclerView, so the result is
        // the list's direct child, the row; for a view outside any RecyclerView the climb fails
        // with a cast or null error at the top of the tree.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The texts shown in the view, one a line. */
    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Only shown TextViews count, so text in hidden parts of a row, such as a collapsed area,
        // cannot satisfy an assertion; EditTexts count too, since they are TextViews.
        if (view.isShown() && view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        // Recurses into every group, hidden or not; under a hidden ancestor, isShown is false for
        // each child, so those children add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Every job starts here: logged in, forum tab open, and the page title checked.
     */
    private void forumTab(String number) {
        startLoggedIn(number);
        phone.tap("main_tab_forum");
        assertEquals("社区", text("top_title"));
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void j31_forumTabListsLikesQuickRepliesDeletesOwnPostAndShowsUnread() {
        // b owns one post and a another; a then likes and comments on b's post, which gives b the
        // two unread messages checked below.
        String a = newUser(), b = newUser();
        String ta = token(a, PASSWORD), tb = token(b, PASSWORD);
        String mine = "楼下的花开了" + b.substring(7), theirs = "求推荐周末去处" + a.substring(7);
        String myId = publish(tb, mine, null);
        String theirId = publish(ta, theirs, null);
        call("/ecapp/api/like", ta, "id=" + myId);
        call("/ecapp/api/comment_add", ta, "forum_id=" + myId + "&content=" + encode("真好看"));

        forumTab(b);
        // 2 = a's like plus a's comment, both on b's post.
        assertEquals("您有2条未读消息!", text("un_read_msg"));
        assertEquals("周末跳蚤市场", text("title_tv"));
        View row = row(show("recycleview", theirs));
        // The delete button stays hidden on a post written by someone else.
        assertFalse(row.findViewById(R.id.btn_delete).isShown());

        // the "…" menu: 赞, then the menu says 取消赞
        phone.tap(row.findViewById(R.id.comment_item_action_menu));
        assertEquals("赞", text("post_action_menu_praise_text"));
        phone.tap("post_action_menu_praise");
        // After the like, the row is looked up again and its text must contain b's name; the
        // server must also report the post as liked for b.
        assertTrue(texts(row(show("recycleview", theirs))).contains(name(b)));
        assertTrue(call("/ecapp/api/forum_detals", tb, "id=" + theirId).contains("\"liked\":true"));
        phone.tap(row(show("recycleview", theirs)).findViewById(R.id.comment_item_action_menu));
        // Reopening the menu shows the toggled label, so the menu follows the new like state.
        assertEquals("取消赞", text("post_action_menu_praise_text"));

        // ... and 评论, a quick reply that shows under the post
        phone.tapText("评论");
        // 评论 in the menu opens the quick-reply screen; confirming returns to the list, where the
        // reply shows under the post as name:text.
        assertTrue(phone.current() instanceof PushCommentActivity);
        phone.type("simple_input_editor", "去爬山吧");
        phone.tap("simple_input_btn_confirm");
        assertTrue(texts(row(show("recycleview", theirs))).contains(name(b) + ":去爬山吧"));

        // one's own post: 取消 keeps it, 确定 deletes it
        View delete = row(show("recycleview", mine)).findViewById(R.id.btn_delete);
        // The first tap is answered with 取消, which closes the dialog and keeps the post; tapping
        // the same button again works only because the row is still there.
        phone.tap(delete);
        assertTrue(phone.screen().contains("是否删除该帖子"));
        phone.tapText("取消");
        phone.tap(delete);
        phone.tapText("确定");
        // After 确定 the post is gone from the list's visible text, and the server answers for it
        // with the deleted notice.
        assertFalse(texts(phone.find("recycleview")).contains(mine));
        assertTrue(call("/ecapp/api/forum_detals", tb, "id=" + myId).contains("该动态已被删除"));
    }

    @Test
    public void j32_readPostWithPicturesVoiceVideoCommentsThenLikeDeleteCommentAndShare() {
        // a publishes one post with two pictures, a 6-second voice clip and a 12-second video of
        // 1048576 bytes, and both users comment, so the detail screen has every attachment kind
        // and exactly one comment b may delete.
        String a = newUser(), b = newUser();
        String ta = token(a, PASSWORD), tb = token(b, PASSWORD);
        // All media URLs share a prefix built from a's number; the suffixes tell the two pictures,
        // the clip, the video and its thumbnail apart.
        String media = "http://api.mall.example/img/forum/t" + a.substring(7);
        String content = "江边夜景" + a.substring(7);
        String id = publish(ta, content, "[{\"type\":\"png\",\"url\":\"" + media + "_1.png\"},{\"type\":\"png\",\"url\":\"" + media + "_2.png\"},"
                + "{\"type\":\"audio\",\"length\":6,\"url\":\"" + media + ".amr\"},"
                + "{\"type\":\"video\",\"length\":12,\"size\":1048576,\"url\":\"" + media + ".mp4\",\"thumb\":\"" + media + "_t.png\"}]");
        call("/ecapp/api/comment_add", ta, "forum_id=" + id + "&content=" + encode("欢迎留言"));
        call("/ecapp/api/comment_add", tb, "forum_id=" + id + "&content=" + encode("拍得真好"));

        forumTab(b);
        phone.tap(show("recycleview", content));
        assertTrue(phone.current() instanceof ForumDetailActivity);
        assertEquals(name(a), text("post_detail_user_name"));
        assertEquals(content, text("post_detail_content_view"));
        // Length 12 shows as 00:12, and 1048576 bytes (1024 × 1024) show as 1.00MB.
        phone.findByText("00:12");
        phone.findByText("1.00MB");
        // The clip's length field, 6, is shown as 6".
        assertEquals("6\"", text("voice_time_tv"));
        // the phone's player can't play the clip: the code's error path
        phone.tap("voice_ll");
        assertEquals("语音播放失败", phone.lastToast());
        // Tapping a picture opens the browser on the first of the 2 pictures; back returns to the
        // detail.
        phone.tap(showId("recycleview", "iv_photo"));
        assertTrue(phone.current() instanceof ImageBrowserActivity);
        phone.findByText("1/2");
        phone.back();

        // The like count goes from 0 to 1 on screen, and the server records the like for b.
        phone.tap(showId("recycleview", "praise_ll"));
        assertEquals("1", text("post_detail_praise_count"));
        assertTrue(call("/ecapp/api/forum_detals", tb, "id=" + id).contains("\"liked\":true"));

        // the comments: delete one's own
        View theirs = row(show("recycleview", "欢迎留言"));
        // a's comment offers b no delete button; b's own comment does.
        assertFalse(theirs.findViewById(R.id.post_detail_reply_item_delete).isShown());
        phone.tap(row(show("recycleview", "拍得真好")).findViewById(R.id.post_detail_reply_item_delete));
        assertTrue(phone.screen().contains("是否删除该评论?"));
        phone.tapText("确定");
        assertFalse(texts(phone.find("recycleview")).contains("拍得真好"));
        // The deleted comment leaves both the screen and the server's comment list.
        assertFalse(call("/ecapp/api/comment_list", tb, "forum_id=" + id).contains("拍得真好"));

        // The top-right button on the detail screen shares the post through the invite screen.
        phone.tap("top_iv_right");
        assertTrue(phone.current() instanceof InviteActivity);
    }

    @Test
    public void j33_publishTextEmojiPicturesVoiceVideoAndPlaceThenThePostShowsThemFromTheServer() throws Exception {
        // Submitting before any text is typed is refused; the test then builds one post with text,
        // an emoji, two pictures, a 2-second clip, a video and a place, and finally compares what
        // the server stored with the local files.
        String me = newUser();
        forumTab(me);
        phone.tap("top_iv_right");
        assertTrue(phone.current() instanceof PublishActivity);
        phone.tap("rich_input_btn_submit");
        assertEquals("请输入内容", phone.lastToast());

        String content = "周末爬山" + me.substring(7);
        phone.type("rich_input_editor", content);
        // The emoji panel inserts its tag as plain text; in the published row the tag stands ahead
        // of the typed text.
        phone.tap("rich_input_btn_emotion");
        phone.tapText("[微笑]");
        assertTrue(text("rich_input_editor").contains("[微笑]"));

        // two pictures from the gallery, the newest first
        phone.tap("rich_input_btn_image");
        pickFromGallery(2);
        // Two picks make the done button read 完成(2); tapping it hands the pictures back, and the
        // count appears once they arrive, hence the wait on both the view and its value.
        assertEquals("完成(2)", text("top_right"));
        phone.tap("top_right");
        until("two pictures", () -> shows("pic_number_tv") && text("pic_number_tv").equals("2"));

        phone.tap("rich_input_btn_voice");
        // A 2500 ms hold records a clip labelled 2", and the voice count becomes 1.
        phone.hold(phone.findByText("按住 说话"), 2500);
        phone.findByText("录音 2\"");
        assertEquals("1", text("voice_number_tv"));

        phone.tap("rich_input_btn_video");
        phone.tap("rich_input_video_btn_record");
        assertTrue(phone.current() instanceof RecordActivity);
        // The record button starts recording and turns into 完成; after 2000 ms of idle time, a
        // second tap stops recording, and the publish screen comes back with the video counted.
        phone.tap("record_btn");
        assertEquals("完成", text("record_btn"));
        phone.idleFor(2000);
        phone.tap("record_btn");
        until("the video", () -> phone.current() instanceof PublishActivity && shows("vido_number_tv"));

        phone.tap("rich_input_btn_addr");
        // The place is chosen on the location screen, and the chosen name is shown back on the
        // publish screen.
        phone.tap("rich_input_addr_layout");
        assertTrue(phone.current() instanceof ChoseLocationActivity);
        phone.tapText("王府井");
        assertEquals("王府井", text("rich_input_addr_text"));

        phone.tap("rich_input_btn_submit");
        // Submitting lands on the main screen with the success toast; the new row shows the emoji
        // first, the place, the 2" clip, and both the picture and video areas.
        until("the post", () -> phone.current() instanceof MainActivity);
        assertEquals("发布成功", phone.lastToast());
        View row = row(show("recycleview", "[微笑]" + content));
        assertTrue(texts(row), texts(row).contains("王府井") && texts(row).contains("2\""));
        assertTrue(row.findViewById(R.id.image_show_layout).isShown() && row.findViewById(R.id.video_rl).isShown());

        // the server holds the files that went up to the cloud-upload stand-in
        String held = call("/ecapp/api/forum_mylist", token(me, PASSWORD), "");
        // The stored post names the place, holds a clip length of 2, and points audio and video at
        // the upload host rather than at local files.
        assertTrue(held, held.contains("\"address\":\"王府井\"") && held.contains("\"audio\":{\"url\":\"http://cdn.qiniu.example/")
                && held.contains("\"length\":2") && held.contains("\"video\":{\"url\":\"http://cdn.qiniu.example/"));
        // Picture URLs are matched in the order they appear in the server's answer.
        Matcher pics = Pattern.compile("\"url\":\"(http://cdn\\.qiniu\\.example/qiniu/files/[^\"]+\\.png)\"").matcher(held);
        // The gallery's files sit in DCIM/Camera, and picking the two newest tiles chose IMG_3
        // then IMG_2, so each matched upload must equal those bytes in that order.
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        for (String picked : new String[]{"IMG_3.png", "IMG_2.png"}) {
            assertTrue(held, pics.find());
            // Each matched URL is downloaded and compared byte for byte; try-with-resources closes
            // the stream even when the assertion fails.
            try (InputStream in = new URL(pics.group(1)).openStream()) {
                assertArrayEquals(Files.readAllBytes(new File(camera, picked).toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void j34_commentAndReplyWithEmojiAndAnEmptyCommentRefused() {
        // a posts and comments; b is refused an empty comment, then comments with an emoji and
        // replies to a's comment.
        String a = newUser(), b = newUser();
        String ta = token(a, PASSWORD), tb = token(b, PASSWORD);
        String content = "新开的书店" + a.substring(7);
        String id = publish(ta, content, null);
        call("/ecapp/api/comment_add", ta, "forum_id=" + id + "&content=" + encode("欢迎来看书"));

        forumTab(b);
        phone.tap(show("recycleview", content));
        phone.tap("bottom_button_ll");
        assertTrue(phone.current() instanceof PushCommentActivity);
        // The length hint starts at the 150-character limit.
        assertEquals("150", text("simple_input_length_hint"));
        phone.tap("simple_input_btn_confirm");
        // An empty confirm shows a toast and stays on the comment screen.
        assertEquals("请输入评论内容", phone.lastToast());
        assertTrue(phone.current() instanceof PushCommentActivity);

        phone.type("simple_input_editor", "周末去");
        phone.tapText("[微笑]");
        // The emoji lands ahead of the text already typed.
        assertEquals("[微笑]周末去", text("simple_input_editor"));
        // The hint counts down: [微笑] is 4 characters and 周末去 is 3, so 150 − 7 = 143.
        assertEquals("143", text("simple_input_length_hint"));
        phone.tap("simple_input_btn_confirm");
        assertTrue(phone.current() instanceof ForumDetailActivity);
        show("recycleview", "[微笑]周末去");

        // a reply to the author's comment
        phone.tap(row(show("recycleview", "欢迎来看书")).findViewById(R.id.post_detail_reply_item_reply));
        // Replying to a's comment puts a's name into the editor's hint, and the sent reply shows
        // in the list as @name:text.
        assertEquals("回复" + name(a) + ":", ((TextView) phone.find("simple_input_editor")).getHint().toString());
        phone.type("simple_input_editor", "几点开门");
        phone.tap("simple_input_btn_confirm");
        show("recycleview", "@" + name(a) + ":几点开门");
        // 3 = a's comment, b's emoji comment and b's reply.
        assertEquals("3", text("post_detail_comment_count"));

        // The server stores the reply with to_user set to a's name and the plain comment with an
        // empty to_user.
        String held = call("/ecapp/api/comment_list", tb, "forum_id=" + id);
        assertTrue(held, held.contains("\"to_user\":\"" + name(a) + "\",\"content\":\"几点开门\"")
                && held.contains("\"to_user\":\"\",\"content\":\"[微笑]周末去\""));
    }

    @Test
    public void j35_myPostsWithPublishAndAnotherUsersPostsWithoutDelete() {
        // a has two posts and b has one; b's own list and a's list must each show only their
        // owner's posts.
        String a = newUser(), b = newUser();
        String ta = token(a, PASSWORD);
        String first = "晨跑第一天" + a.substring(7), second = "晨跑第二天" + a.substring(7);
        publish(ta, first, null);
        publish(ta, second, null);
        String mine = "我的小院" + b.substring(7);
        publish(token(b, PASSWORD), mine, null);

        startLoggedIn(b);
        phone.tap("main_tab_mine");
        // The mine tab's forum entry opens b's own list, titled 我的动态, with the delete button shown
        // on b's post.
        phone.tap("forum_ll");
        assertTrue(phone.current() instanceof ForumActivity);
        assertEquals("我的动态", text("top_title"));
        assertEquals(name(b), text("user_detail_name"));
        assertTrue(row(show("recycleview", mine)).findViewById(R.id.btn_delete).isShown());
        // a's posts do not appear on b's own list.
        assertFalse(texts(phone.find("recycleview")).contains(first));
        // Publishing from the floating button returns to this list, which then holds both the new
        // post and the older one.
        phone.tap("fab_push");
        phone.type("rich_input_editor", "种了一棵树");
        phone.tap("rich_input_btn_submit");
        until("the post", () -> phone.current() instanceof ForumActivity);
        show("recycleview", "种了一棵树");
        show("recycleview", mine);
        phone.back();

        phone.tap("main_tab_forum");
        // Tapping the author area on a's row opens a's profile, and its last-posts row opens a's
        // list, titled with a's name.
        phone.tap(row(show("recycleview", second)).findViewById(R.id.user_ll));
        assertTrue(phone.current() instanceof UserDetailActivity);
        phone.tap("user_last_question_row");
        assertEquals(name(a) + "的动态", text("top_title"));
        // Someone else's list has no publish button and no delete button on any row, and b's post
        // is absent.
        assertFalse(shows("fab_push"));
        for (String post : new String[]{second, first}) {
            assertFalse(row(show("recycleview", post)).findViewById(R.id.btn_delete).isShown());
        }
        assertFalse(texts(phone.find("recycleview")).contains(mine));
    }

    // ---------------------------------------------------------------- rules and error paths

    /** The detail screen answers 401 (with "delete" when the post went); the list mends that row. */
    @Test
    public void detailResultsRefreshOrRemoveTheRowAndAPostDeletedMeanwhileSaysSo() {
        // b owns one post and a owns two; after the list has loaded, a deletes one of them through
        // the server.
        String a = newUser(), b = newUser();
        String ta = token(a, PASSWORD);
        String mine = "旧物出售" + b.substring(7), theirs = "寻找失物" + a.substring(7), gone = "临时通知" + a.substring(7);
        publish(token(b, PASSWORD), mine, null);
        String goneId = publish(ta, gone, null);
        publish(ta, theirs, null);

        forumTab(b);
        // A like given on the detail screen shows in the list row after back, without a fresh
        // start of the main screen.
        phone.tap(show("recycleview", theirs));
        phone.tap(showId("recycleview", "praise_ll"));
        phone.back();
        assertTrue(phone.current() instanceof MainActivity);
        assertTrue(texts(row(show("recycleview", theirs))).contains(name(b)));

        // Deleting from the detail screen asks for confirmation, returns to the main screen and
        // drops the row.
        phone.tap(show("recycleview", mine));
        phone.tap(showId("recycleview", "post_detail_btn_delete"));
        assertTrue(phone.screen().contains("是否删除该帖子?"));
        phone.tapText("确定");
        assertTrue(phone.current() instanceof MainActivity);
        assertFalse(texts(phone.find("recycleview")).contains(mine));

        // The post is removed while its row is still listed; opening it brings the deleted-post
        // toast.
        call("/ecapp/api/forum_del", ta, "id=" + goneId);
        phone.tap(show("recycleview", gone));
        assertEquals("该动态已被删除", phone.lastToast());
    }

    /** A moderator (isforumdelete) sees 删除 on everyone's posts, and the server lets it delete them. */
    @Test
    public void aModeratorMayDeleteAnyonesPost() {
        // a posts; the test then logs in with a fixed account instead of a new user, and expects
        // the delete button on a's row and the post deleted on the server.
        String a = newUser();
        String ta = token(a, PASSWORD);
        String post = "违规广告" + a.substring(7);
        String id = publish(ta, post, null);
        startToLogin();
        phone.type("login_phone", "13600000003");
        phone.type("login_password", "123456");
        phone.tap("login_btn");
        phone.tap("main_tab_forum");
        phone.tap(row(show("recycleview", post)).findViewById(R.id.btn_delete));
        phone.tapText("确定");
        assertFalse(texts(phone.find("recycleview")).contains(post));
        assertTrue(call("/ecapp/api/forum_detals", ta, "id=" + id).contains("该动态已被删除"));
    }

    /** Publishing refuses blank text; pictures stop at 9 and at the picker's limit; a voice clip needs a second. */
    @Test
    public void publishRefusesBlankTextAndKeepsThePictureAndVoiceLimits() {
        forumTab(newUser());
        phone.tap("top_iv_right");
        // Spaces and a line break alone count as blank, so submit is refused and the screen stays.
        phone.type("rich_input_editor", " \n  ");
        phone.tap("rich_input_btn_submit");
        assertEquals("请输入内容", phone.lastToast());
        assertTrue(phone.current() instanceof PublishActivity);

        phone.tap("rich_input_btn_image");
        // Three rounds of three picks: after each 完成 the count reads 3, 6, then 9.
        for (int round = 1; round <= 3; round++) {
            pickFromGallery(3);
            phone.tap("top_right");
            // count is a final copy for the lambda, because round changes on every pass.
            final String count = String.valueOf(3 * round);
            until(count + " pictures", () -> text("pic_number_tv").equals(count));
        }
        // With 9 pictures held, the gallery button refuses to open the picker.
        phone.tap("rich_input_image_from_gallery");
        assertEquals("最多上传9张!", phone.lastToast());
        assertTrue(phone.current() instanceof PublishActivity);

        // one removed: the picker takes one more, and 完成 wants at least one
        phone.tap("rich_input_image_wrapper_btn_delete");
        // Removing one picture leaves 8, so the picker now allows 9 − 8 = 1.
        assertEquals("8", text("pic_number_tv"));
        pickFromGallery(2);
        // The second of the two taps hits the limit, so the selection stays at one.
        assertEquals("最多只能选1张", phone.lastToast());
        assertEquals("完成(1)", text("top_right"));
        // Tapping the first tile again unselects it, so 完成 with nothing picked is refused; back
        // then leaves the count at 8.
        phone.tap(((RecyclerView) phone.find("recy")).getChildAt(0).findViewById(R.id.iv_photo));
        phone.tap("top_right");
        assertEquals("请选择要上传的照片", phone.lastToast());
        phone.back();
        assertEquals("8", text("pic_number_tv"));

        phone.tap("rich_input_btn_voice");
        // A 500 ms hold is too short: the toast shows and no clip is counted.
        phone.hold(phone.findByText("按住 说话"), 500);
        assertEquals("录音时间太短", phone.lastToast());
        assertFalse(shows("voice_number_tv"));
    }

    /** Opens the gallery and taps its first (newest) pictures. */
    private void pickFromGallery(int pictures) {
        // Waits until the gallery list has three child views and taps tiles from position 0,
        // newest first; asking for more than three tiles would make getChildAt return null.
        phone.tap("rich_input_image_from_gallery");
        assertTrue(phone.current() instanceof ChosePictureActivity);
        until("the gallery", () -> ((RecyclerView) phone.find("recy")).getChildCount() == 3);
        for (int i = 0; i < pictures; i++) {
            phone.tap(((RecyclerView) phone.find("recy")).getChildAt(i).findViewById(R.id.iv_photo));
        }
    }
}
