/*
 * Drives the app's order flows end to end: tests create orders and addresses over HTTP with a
 * token, then log in through the UI and walk the orders list, order detail, logistics, review,
 * points and customer-service screens. They check both what the views show and what the server
 * reports afterwards. The static helpers build server requests and return raw replies. The
 * instance helpers read texts from the current activity, with collect as the shared recursive
 * walker behind shown and orderRow. Tests on SEED rely on its existing orders as well as the ones
 * they create.
 */
package com.galnerex.wisdom;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galnerex.wisdom.mall.activity.ConversationActivity;
import com.galnerex.wisdom.mall.activity.EvaluationActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.LogisticsDetailActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.OrderDeatailActivity;
import com.galnerex.wisdom.mall.activity.OrderSureSuccessActivity;
import com.galnerex.wisdom.mall.activity.OrdersActivity;
import com.galnerex.wisdom.mall.activity.ScoreActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The order, review, points and customer-service jobs J25, J26, J29, J30 (jobs.md). */
public class OrderJobsTest extends JobTest {

    /**
     * Base of every request URL; each helper appends an endpoint path to it.
     */
    private static final String API = "http://api.mall.example";
    /** The seed user whose seed orders are in the states 0 to 4 (stubs/server/data/seed.json). */
    private static final String SEED = "13800000000";
    /**
     * Used both for the HTTP token and for the UI login, so both paths act as the same user.
     */
    private static final String SEED_PASSWORD = "123456";

    /** A new address of the user, as the address screen saves it; returns its id. */
    private static String consignee(String token) {
        // The non-ASCII fields go through encode before joining the form body. The regex captures
        // the digits after "consignee":{"id":, so a reply containing {"consignee":{"id":42 yields
        // "42".
        return match(post(API + "/v2/ecapi.consignee.add", "token=" + token + "&name=" + encode("李四") + "&mobile=13812345678"
                + "&address=" + encode("滨海路8号") + "&region=440305"), "\"consignee\":\\{\"id\":(\\d+)");
    }

    /** An order bought at once, as the goods screen's 立即购买 does; returns the server's answer. */
    private static String buy(String token, String consignee, String more) {
        // more is appended as is, so callers start it with &, e.g.
        // "&product=5&amount=1&shipping=2". The raw reply is returned so callers can pull both id
        // and sn from it.
        return post(API + "/v2/ecapi.product.purchase", "token=" + token + "&consignee=" + consignee + more);
    }

    private static String order(String token, String id) {
        // Returns the order's raw reply; tests check its status with a substring match.
        return post(API + "/v2/ecapi.order.get", "token=" + token + "&order=" + id);
    }

    private void login(String number, String password) {
        // Logs in through the real screen rather than with a token. phone.screen() becomes the
        // failure message if MainActivity is not reached.
        startToLogin();
        phone.type("login_phone", number);
        phone.type("login_password", password);
        phone.tap("login_btn");
        assertTrue(phone.screen(), phone.current() instanceof MainActivity);
    }

    /** The text of that view of the screen once the user has scrolled it into sight. */
    private String scrolledTo(int id) {
        View view = phone.current().findViewById(id);
        // Passing the view's own bounds asks its scrolling ancestors to bring it into sight at
        // once; waitForIdle lets the scroll settle before the text is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        phone.waitForIdle();
        return ((TextView) view).getText().toString();
    }

    private static String text(View row, int id) {
        // Searches only under row, so with several orders on screen it reads the asked-for one;
        // the id must name a TextView or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the visible views with that id on the screen, top to bottom. */
    private List<String> shown(int id) {
        List<String> out = new ArrayList<>();
        // Starting at the decor view reaches every view of the current activity's window.
        collect(phone.current().getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // getGlobalVisibleRect returns false when no part of the view is on screen, so hidden
        // views and rows scrolled out of the list are pruned with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view.getId() == id) {
            // The node is checked before its children (pre-order), which gives top-to-bottom order
            // for vertical layouts.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The row of the shown order list holding that text (an order number or a goods name), scrolled into view. */
    private View orderRow(String text) {
        RecyclerView list = (RecyclerView) phone.find("recycleview");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position lays its row out; findViewByPosition returns null for
            // positions not laid out, hence the null check below.
            list.scrollToPosition(i);
            phone.waitForIdle();
            View row = list.getLayoutManager().findViewByPosition(i);
            List<String> texts = new ArrayList<>();
            if (row != null) {
                // Both order numbers and goods titles are gathered, so either kind of text can
                // select a row.
                collect(row, R.id.order_item_shop_name, texts);
                collect(row, R.id.title, texts);
            }
            // Exact match on a whole text, not a substring.
            if (texts.contains(text)) {
                return row;
            }
        }
        // fail throws, so the return after it only satisfies the compiler.
        fail("no order row with " + text);
        return null;
    }

    @Test
    public void j25_ordersByStateDetailCancelLogisticsAndConfirmMoveTheOrderBetweenTabs() {
        // The order is created before the UI login so it is already on the server when the list
        // loads.
        String token = token(SEED, SEED_PASSWORD);
        String bought = buy(token, consignee(token), "&product=5&amount=1&shipping=2");
        String id = match(bought, "\"id\":\"(\\d+)\"");
        String sn = match(bought, "\"sn\":\"(\\d+)\"");
        login(SEED, SEED_PASSWORD);
        phone.tap("main_tab_mine");

        // 待付款: the new order on top; cancelled with a reason it leaves the tab for 全部, closed.
        phone.tap("to_be_paid");
        assertTrue(phone.current() instanceof OrdersActivity);
        assertEquals(sn, text("order_item_shop_name"));
        assertEquals("等待买家付款", text("order_item_status"));
        assertEquals("(包含运费5.0元)", text("orders_item_charge"));
        phone.tap("orders_item_cancel");
        phone.tapText("卖家缺货");
        phone.tapText("确定");
        // The cancelled order leaves the visible 待付款 list, and the server now reports status 5 for
        // it.
        assertFalse(shown(R.id.order_item_shop_name).contains(sn));
        assertTrue(order(token, id).contains("\"status\":5"));
        phone.tapText("全部");
        View row = orderRow(sn);
        assertEquals("交易已关闭", text(row, R.id.order_item_status));
        // A closed order's row hides its action buttons.
        assertEquals(View.GONE, row.findViewById(R.id.need_button_item).getVisibility());

        // 待收货: two goods; its shipping, then its detail, where receipt is confirmed.
        phone.tapText("待收货");
        // This order comes from the seed data, so its number is read from its row instead of from
        // a reply.
        row = orderRow("薰衣草洗衣液");
        String shipped = text(row, R.id.order_item_shop_name);
        assertEquals(Arrays.asList("红富士苹果", "薰衣草洗衣液"), shown(R.id.title));
        // In this tab the orders_item_cancel view opens the logistics screen, as the next
        // assertion checks.
        phone.tap(row.findViewById(R.id.orders_item_cancel));
        assertTrue(phone.current() instanceof LogisticsDetailActivity);
        assertEquals("顺丰速运", text("logistics_information_sources"));
        assertTrue(text("logistics_order_sn").startsWith("SF"));
        // The oldest entry embeds the tracking number, so the expected text is built from the
        // number shown on screen.
        assertEquals(Arrays.asList("快件已到达转运中心，正在派送", "顺丰速运已揽收，运单号 " + text("logistics_order_sn")),
                shown(R.id.logistics_item_desc));
        phone.back();
        // The row is looked up again after back instead of reusing row.
        phone.tap(orderRow(shipped));
        assertTrue(phone.current() instanceof OrderDeatailActivity);
        assertEquals("等待买家收货", text("order_status"));
        assertEquals("张三", text("address_header_name"));
        assertEquals("广东省 深圳市 南山区 科技园路1号", text("address_header_address"));
        assertEquals("订单编号 : " + shipped, scrolledTo(R.id.order_info_footer_num));
        // In this state orders_detail_pay confirms receipt; afterwards the same button reads 评论
        // and the status becomes 等待买家评价.
        phone.tap("orders_detail_pay");
        assertTrue(phone.current() instanceof OrderSureSuccessActivity);
        phone.tap("sure_success_back");
        assertEquals("等待买家评价", scrolledTo(R.id.order_status));
        assertEquals("评论", text("orders_detail_pay"));

        phone.back();
        // The confirmed order has left 待收货 and now sits in 待评价 with a 评论 button.
        assertFalse(shown(R.id.order_item_shop_name).contains(shipped));
        phone.tapText("待评价");
        assertEquals("评论", text(orderRow(shipped), R.id.orders_item_pay));
    }

    @Test
    public void j26_reviewGradesAndTextsEachItemAnonymouslyAndRefusesAnEmptyText() {
        login(SEED, SEED_PASSWORD);
        phone.tap("main_tab_mine");
        phone.tap("to_be_evaluated");
        View row = orderRow("有机西兰花");
        String sn = text(row, R.id.order_item_shop_name);
        phone.tap(row.findViewById(R.id.orders_item_pay));
        assertTrue(phone.current() instanceof EvaluationActivity);
        assertEquals(Arrays.asList("有机西兰花", "薰衣草洗衣液"), shown(R.id.evaluate_item_title));

        // Nothing written, then only the first item written: refused both times.
        phone.tap("top_right");
        assertEquals("请输入评论内容", phone.lastToast());
        // The plain id addresses the first item; the #2 suffix picks the second item's copy, as
        // the #1 and #2 checks below show.
        phone.type("evaluate_wirte", "新鲜脆嫩");
        phone.tap("top_right");
        // Still on the evaluation screen means the submit was refused while the second item had no
        // text.
        assertTrue(phone.current() instanceof EvaluationActivity);

        // The second item: 差评 and its text; the first keeps 好评. Anonymous.
        phone.tap("rate_grade_bad#2");
        assertTrue(phone.find("rate_grade_bad_icon#2").isSelected());
        // The first item keeps its 好评 selection untouched.
        assertTrue(phone.find("rate_grade_good_icon#1").isSelected());
        phone.type("evaluate_wirte#2", "瓶子有点漏");
        assertEquals("新鲜脆嫩", text("evaluate_wirte"));
        phone.tap("is_anonymous_layout");
        assertTrue(((CheckBox) phone.find("is_anonymous_icon")).isChecked());
        phone.tap("top_right");
        assertEquals("感谢您的评价", phone.lastToast());
        assertTrue(phone.current() instanceof OrdersActivity);
        assertFalse(shown(R.id.order_item_shop_name).contains(sn));

        String broccoli = post(API + "/v2/ecapi.review.product.list", "product=3");
        // The server stores the untouched 好评 as grade 3 and 差评 as grade 1; both reviews are
        // flagged anonymous.
        assertTrue(broccoli, broccoli.contains("\"content\":\"新鲜脆嫩\",\"grade\":3,\"is_anonymous\":1"));
        String liquid = post(API + "/v2/ecapi.review.product.list", "product=7");
        assertTrue(liquid, liquid.contains("\"content\":\"瓶子有点漏\",\"grade\":1,\"is_anonymous\":1"));
        // Anonymous reviews show the nickname 匿名用户 instead of the user's.
        assertTrue(liquid, liquid.contains("\"nickname\":\"匿名用户\""));
        phone.tapText("全部");
        assertEquals("交易已完成", text(orderRow(sn), R.id.order_item_status));
    }

    @Test
    public void j29_pointsShowTheBalanceAndTheHistoryByIncomeAndSpending() {
        login(SEED, SEED_PASSWORD);
        phone.tap("main_tab_mine");
        phone.tap("source_ll");
        assertTrue(phone.current() instanceof ScoreActivity);
        // The balance equals the history's sum: +20 − 30 + 50 + 100 = 140.
        assertEquals("140", text("current_sources"));
        assertEquals(Arrays.asList("商品评价", "积分兑换", "每日签到", "注册赠送"), shown(R.id.source_reason));
        assertEquals(Arrays.asList("+20", "-30", "+50", "+100"), shown(R.id.get_source));
        phone.tapText("收入");
        // The 收入 filter keeps only the positive entries, in their original order; income and
        // spending use different text colours.
        assertEquals(Arrays.asList("+20", "+50", "+100"), shown(R.id.get_source));
        assertEquals(Color.parseColor("#e04b4b"), ((TextView) phone.find("get_source")).getCurrentTextColor());
        phone.tapText("支出");
        assertEquals(Arrays.asList("积分兑换"), shown(R.id.source_reason));
        assertEquals(Color.parseColor("#437ef8"), ((TextView) phone.find("get_source")).getCurrentTextColor());
        phone.tap("top_right");
        assertTrue(phone.current() instanceof WebViewActivity);
        assertEquals("积分商城", text("top_title"));
    }

    @Test
    public void j30_customerServiceChatFromSettingsAndGoodsKeepsItsOwnTitle() {
        // A fresh user keeps this test apart from the seed orders; the order bought here is the
        // only one on its all-orders list.
        String number = newUser();
        String token = token(number, PASSWORD);
        buy(token, consignee(token), "&product=2&amount=1&shipping=2");
        startLoggedIn(number);
        phone.tap("main_tab_mine");
        phone.tap("user_photo_setting");
        phone.tap("complain");
        assertTrue(phone.current() instanceof ConversationActivity);
        assertEquals("客服咨询", text("top_title"));
        // The chat target is taken from the last path segment of the intent's data URI.
        assertEquals("customer_service", phone.current().getIntent().getData().getLastPathSegment());
        phone.back();
        phone.back();

        // From a goods screen, reached through the order's goods.
        phone.tap("to_all_orders");
        // Tapping the order number opens the order, where the goods name leads to its goods
        // screen.
        phone.tap("order_item_shop_name");
        phone.tapText("海南香蕉");
        assertTrue(phone.current() instanceof GoodsDetailActivity);
        phone.tap("chat_ll");
        assertTrue(phone.current() instanceof ConversationActivity);
        assertEquals("客服咨询", text("top_title"));
    }

    @Test
    public void ordersListPagesOnUntilTheServerHasNoMoreAndAnEmptyTabLeadsToTheMall() {
        String number = newUser();
        String token = token(number, PASSWORD);
        String consignee = consignee(token);
        List<String> sns = new ArrayList<>();
        // Each new sn goes to the front, so sns ends newest first, the order the list is expected
        // to show.
        for (int i = 0; i < 16; i++) {
            sns.add(0, match(buy(token, consignee, "&product=7&amount=1&shipping=2"), "\"sn\":\"(\\d+)\""));
        }
        startLoggedIn(number);
        phone.tap("main_tab_mine");
        phone.tap("to_all_orders");
        Set<String> seen = new LinkedHashSet<>();
        // Scrolling stops when the footer text 没有更多了 appears or after 40 scrolls. The cap makes a
        // list that never ends fail instead of hang. The LinkedHashSet drops rows seen on several
        // scrolls and keeps first-seen order.
        for (int i = 0; i < 40 && !showsText("没有更多了"); i++) {
            seen.addAll(shown(R.id.order_item_shop_name));
            phone.scroll("recycleview");
        }
        // Collects once more because the loop can end before the rows of its last scroll are read.
        seen.addAll(shown(R.id.order_item_shop_name));
        assertEquals(sns, new ArrayList<>(seen));
        // The adapter holds the 16 orders plus one extra item.
        assertEquals(16 + 1, ((RecyclerView) phone.find("recycleview")).getAdapter().getItemCount());

        phone.tapText("待收货");
        // A new user's 待收货 tab is empty and shows go_shopping, which returns to the mall tab.
        phone.tap("go_shopping");
        assertTrue(phone.current() instanceof MainActivity);
        assertTrue(phone.find("main_tab_mall").isSelected());
    }

    @Test
    public void cancelInTheDetailShowsTheCashGiftAndClosesTheOrder() {
        String token = token(SEED, SEED_PASSWORD);
        String gifts = post(API + "/v2/ecapi.cashgift.list", "token=" + token + "&status=0");
        // Captures the id and value of the first gift whose condition field is empty; a listing
        // entry with "value":"10.00" gives value 10.0.
        Matcher free = Pattern.compile("\"id\":(\\d+),\"name\":\"[^\"]*\",\"value\":\"([\\d.]+)\",\"condition\":\"\"").matcher(gifts);
        assertTrue(gifts, free.find());
        String gift = free.group(1);
        double value = Double.parseDouble(free.group(2));
        // shipping=1 here, unlike the other tests, and the detail shows a ¥12.0 charge.
        String id = match(buy(token, consignee(token), "&product=5&amount=1&shipping=1&cashgift=" + gift), "\"id\":\"(\\d+)\"");

        login(SEED, SEED_PASSWORD);
        phone.tap("main_tab_mine");
        phone.tap("to_be_paid");
        phone.tap("order_item_shop_name");
        assertTrue(phone.current() instanceof OrderDeatailActivity);
        // The detail receives the order id as a string extra, which confirms the top 待付款 row is
        // the order just bought.
        assertEquals(id, phone.current().getIntent().getStringExtra("id"));
        assertEquals("¥12.0", text("orders_item_charge"));
        // The discount is rendered through Double's string form, so a value of 10.0 must show as
        // "-¥10.0".
        assertEquals("-¥" + value, text("order_detail_discount"));
        // Total is goods 79 plus charge 12 minus the gift; with value 10.0 that gives "81.0".
        assertEquals(String.valueOf(79 + 12 - value), text("orders_item_total"));
        phone.tap("orders_detail_cancel");
        phone.tapText("不想买了");
        phone.tapText("确定");
        assertEquals("交易已关闭", text("order_status"));
        // Closing hides the detail's button bar and adds a closing-time line further down.
        assertEquals(View.GONE, phone.current().findViewById(R.id.select_button_layout).getVisibility());
        assertTrue(scrolledTo(R.id.order_info_footer_cancel_time).startsWith("关闭时间 : "));
    }
}
