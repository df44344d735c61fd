/*
 * Exercises the mall screens: search with hot words and history, categories with sorting and
 * paging, a goods detail page with reviews, specs, related goods and web intro, collections of
 * goods and articles, and the cart badge. Each test starts as a fresh logged-in user, drives the
 * screens through the phone helper, and, where the server holds the outcome, posts straight to the
 * shop API and compares. Small helpers read a flow layout's texts in order (tags), count regex
 * hits in a server answer (count), and tell the collect heart's state from its drawable's resource
 * id (heartFilled). The open helpers bring a test to the search screen, to a keyword's first
 * result or to the dried-goods category, each asserting where it lands.
 */
package com.galnerex.wisdom;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnerex.wisdom.infomation.InfomationDetailActivity;
import com.galnerex.wisdom.mall.activity.ClassfiyActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.InviteActivity;
import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.MyCollectionActivity;
import com.galnerex.wisdom.mall.activity.RecomentGoodsActivity;
import com.galnerex.wisdom.mall.activity.SearchGoodsActivity;
import com.galnerex.wisdom.mall.activity.SearchHomeActivity;
import com.galnerex.wisdom.mall.activity.ShopCarActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.galnerex.wisdom.mall.utils.Utils;
import com.solrebex.mytoolslibrary.library.pictureutil.ImageBrowserActivity;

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
import static org.robolectric.Shadows.shadowOf;

/** The goods jobs J17-J20 (jobs.md): search, categories, goods detail, collections. */
public class GoodsJobsTest extends JobTest {

    /**
     * Base address for the direct shop API calls.
     */
    private static final String API = "http://api.shop.example";
    /** The seed's category 南北干货 (id 203), dearest first. */
    private static final List<String> DRIED = Arrays.asList("庆元干冬菇", "兰州百合干", "新疆红枣", "小兴安岭榛蘑", "宁夏枸杞",
            "天目笋干", "长白山黑木耳", "莆田桂圆干", "淡干虾皮", "古田银耳", "湘潭莲子", "莆田紫菜", "手工腐竹", "霞浦海带", "龙口粉丝");

    /** The texts inside the view with that id name (tags of a flow layout). */
    private List<String> tags(String idName) {
        List<String> out = new ArrayList<>();
        // Texts come back in depth-first order, which the tests read as the tags' order on screen;
        // unlike the forum helper, hidden TextViews are collected too.
        texts(phone.find(idName), out);
        return out;
    }

    /**
     * A TextView is taken as a leaf and not searched further; any other group is walked child by
     * child; other views add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int count(String text, String regex) {
        // Counts non-overlapping matches from left to right, giving 0 when none match; with
        // "\"content\"" it counts the reviews in a review-list answer.
        Matcher m = Pattern.compile(regex).matcher(text);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }

    private boolean heartFilled() {
        ImageView heart = (ImageView) phone.find("product_detail_header_collect_img");
        // The heart counts as filled when its drawable was created from goods_heart_sel;
        // Robolectric's shadow keeps the resource id a drawable came from.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.goods_heart_sel;
    }

    /**
     * Fresh login, the mall tab, then the search bar opens the search screen.
     */
    private void openSearch(String number) {
        startLoggedIn(number);
        phone.tap("main_tab_mall");
        phone.tap("home_search_des");
        assertTrue(phone.current() instanceof SearchHomeActivity);
    }

    /** From the search screen: the keyword's first result, opened. */
    private void openGoods(String keyword) {
        // Searches from the current search screen and opens the first result by its name.
        search(keyword);
        phone.tap("goods_item_name_left");
        assertTrue(phone.current() instanceof GoodsDetailActivity);
    }

    /**
     * Browses 全部分类, 粮油副食, 南北干货 and checks that the opened screen got category id 203.
     */
    private void openDriedGoods(String number) {
        startLoggedIn(number);
        phone.tap("main_tab_mall");
        phone.tapText("全部分类");
        phone.tapText("粮油副食");
        phone.tapText("南北干货");
        assertEquals("203", phone.current().getIntent().getStringExtra("cateid"));
    }

    @Test
    public void j17_searchOffersHotWordsKeepsHistoryAndSearchesAgainInPlace() {
        openSearch(newUser());
        // Hot words come in a fixed order, and there is no history section before any search.
        assertEquals(Arrays.asList("苹果", "大米", "坚果", "洗衣液", "香蕉"), tags("hot_tag"));
        assertFalse(shows("search_record_layout"));
        // A keyword of spaces alone counts as none.
        search("   ");
        assertEquals("请输入搜索关键字", phone.lastToast());
        assertTrue(phone.current() instanceof SearchHomeActivity);

        phone.tapText("苹果");
        assertTrue(phone.current() instanceof SearchGoodsActivity);
        // Tapping a hot word searches at once.
        assertEquals(Arrays.asList("红富士苹果"), shown("goods_item_name_left"));
        assertEquals("¥29.90", text("goods_item_price_left"));
        search("");
        assertEquals("请输入搜索关键字", phone.lastToast());
        search("果");
        assertEquals(Arrays.asList("红富士苹果", "每日坚果礼盒"), shown("goods_item_name_left"));
        // 果 matches both products, and tabthree_layout reverses their order.
        phone.tap("tabthree_layout");
        assertEquals(Arrays.asList("每日坚果礼盒", "红富士苹果"), shown("goods_item_name_left"));
        phone.back();
        // Only the search made from the search screen is stored; the one typed in place on the
        // results screen (果) is not.
        assertEquals(Arrays.asList("苹果"), tags("history_tag"));

        search("大米");
        assertEquals(Arrays.asList("东北大米"), shown("goods_item_name_left"));
        phone.back();
        // The newest search comes first.
        assertEquals(Arrays.asList("大米", "苹果"), tags("history_tag"));

        // A hardware Enter comes as a key down and a key up: one results screen opens.
        phone.type("search_keyword", "坚果");
        View field = phone.find("search_keyword");
        // One Enter arrives as a key down and a key up; a single back returning to the search
        // screen proves that only one results screen opened.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        phone.waitForIdle();
        assertTrue(phone.current() instanceof SearchGoodsActivity);
        phone.back();
        assertTrue(phone.current() instanceof SearchHomeActivity);
    }

    @Test
    public void j18_categoriesShowChildrenAndAChildOpensItsGoods() {
        startLoggedIn(newUser());
        phone.tap("main_tab_mall");
        phone.tapText("全部分类");
        assertTrue(phone.current() instanceof ClassfiyActivity);
        // Three top categories; the first one's children show until another category is chosen.
        assertEquals(Arrays.asList("生鲜果蔬", "粮油副食", "家居日用"), shown("title"));
        assertEquals(Arrays.asList("新鲜水果", "时令蔬菜"), shown("name"));
        phone.tapText("家居日用");
        assertEquals(Arrays.asList("清洁用品", "厨房用具"), shown("name"));
        phone.tapText("生鲜果蔬");
        phone.tapText("新鲜水果");
        assertTrue(phone.current() instanceof SearchGoodsActivity);
        // A child category opens the results with that category's goods.
        assertEquals(Arrays.asList("红富士苹果", "海南香蕉"), shown("goods_item_name_left"));

        // A keyword typed in place searches all goods, not the category.
        search("大米");
        assertEquals(Arrays.asList("东北大米"), shown("goods_item_name_left"));
        phone.back();
        // Back on the results, the top-right button opens the search screen, and top_left leaves
        // to the main screen.
        phone.tap("top_iv_right");
        assertTrue(phone.current() instanceof SearchHomeActivity);
        phone.back();
        phone.tap("top_left");
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void j19_goodsDetailShowsPhotosPriceReviewsRelatedGoodsIntroBadgeAndShare() {
        String number = newUser();
        openSearch(number);
        // 3 of product 2 go into the cart through the API before the goods open, so the badge
        // reads 3.
        post(API + "/v2/ecapi.cart.add", "token=" + Utils.getToken() + "&product=2&amount=3");
        openGoods("苹果");
        assertEquals("红富士苹果", text("product_detail_header_goods_name"));
        assertEquals("29.90", text("product_detail_header_goods_sp_price"));
        assertEquals("39.90", text("product_detail_header_goods_price"));
        // The list price carries the strike-through paint flag.
        assertTrue((((TextView) phone.find("product_detail_header_goods_price")).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("3", text("goods_detail_cart_count"));
        assertEquals("立即购买", text("goods_detail_buy"));

        phone.tap("viewpager_image");
        assertTrue(phone.current() instanceof ImageBrowserActivity);
        phone.findByText("1/3");
        phone.back();

        // The review total comes from the server; the header shows it and lists at most two
        // reviews, e.g. 5 reviews give 2 rows and 1 gives 1.
        String reviews = post(API + "/v2/ecapi.review.product.list", "product=1");
        int all = count(reviews, "\"content\"");
        phone.scroll("product_detail_header_scroll_viewpager");
        assertEquals("请选择规格,购买数量分类", text("product_detail_header_select_goods_attr_text"));
        assertEquals("商品评价(" + all + ")", text("product_detail_header_comment_title"));
        assertEquals(Math.min(2, all), ((ListView) phone.find("product_detail_header_comment_listview")).getAdapter().getCount());
        // The spec row: the panel with the stock and the specs.
        phone.tap("product_detail_header_select_goods_attr");
        // The stock on the spec panel is checked against the product API.
        String stock = match(post(API + "/v2/ecapi.product.get", "product=1"), "\"good_stock\":(\\d+)");
        assertEquals("库存" + stock + "件", text("product_properties_count"));
        for (String spec : new String[]{"5斤装", "10斤装", "礼盒包装"}) {
            phone.findByText(spec);
        }
        phone.tap("product_properties_close");
        phone.tap("product_detail_header_comment_layout");
        assertEquals(all, shown("comment_des").size());
        phone.tap("goods_comment_view_good_text");
        // The 好评 tab shows as many reviews as the server returns for grade=3.
        assertEquals(count(post(API + "/v2/ecapi.review.product.list", "product=1&grade=3"), "\"content\""), shown("comment_des").size());
        assertEquals("好评", shown("comment_grade").get(0));
        phone.tap("goods_comment_view_mid_text");
        assertEquals("中评", shown("comment_grade").get(0));

        phone.tap("goods_detail_head_tab_goods_text");
        phone.scroll("product_detail_header_scroll_viewpager");
        phone.scroll("product_detail_header_scroll_viewpager");
        // Related: the same category first, then recommended goods; three a page.
        assertEquals(Arrays.asList("12.80", "59.00", "79.00"), shown("guesslove_grid_view_price"));
        assertEquals(2, ((ViewGroup) phone.find("related_products_inndicator")).getChildCount());
        phone.tapText("12.80");
        assertEquals("2", phone.current().getIntent().getStringExtra("goods_id"));
        phone.back();
        phone.tap("product_detail_header_related_products_layout");
        assertTrue(phone.current() instanceof RecomentGoodsActivity);
        assertEquals("海南香蕉", shown("goods_item_name").get(0));
        phone.back();

        phone.tap("ll_pull_up");
        assertEquals("图文详情", text("goods_detail_head_tab_web_title"));
        // The pulled-up detail and the detail tab both load the same intro URL.
        String intro = shadowOf((WebView) phone.current().findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(API + "/product/1/intro", intro);
        phone.tap("fab_up_slide");
        phone.tap("goods_detail_head_tab_detail_text");
        assertEquals(intro, shadowOf((WebView) phone.current().findViewById(R.id.goods_web)).getLastLoadedUrl());

        phone.tap("goods_detail_head_tab_share_img");
        assertTrue(phone.current() instanceof InviteActivity);
        // Sharing passes the goods name and the product page URL to the invite screen.
        assertEquals("红富士苹果", phone.current().getIntent().getStringExtra("content"));
        assertEquals(API + "/product/1", phone.current().getIntent().getStringExtra("url"));
        phone.back();
        phone.tap("goods_detail_cart_ll");
        assertTrue(phone.current() instanceof ShopCarActivity);
    }

    @Test
    public void j20_collectGoodsAndArticlesListThemAndTakeThemBack() {
        // Collects one article from the home page and two goods, checks both tabs of the
        // collection screen, then takes each back through a different path and checks the server.
        String number = newUser();
        startLoggedIn(number);
        String token = Utils.getToken();
        phone.tapText("社区便民服务中心正式启用");
        phone.tap("collection_ll");
        assertEquals("收藏成功", phone.lastToast());
        phone.back();
        phone.tap("main_tab_mall");
        phone.tap("home_search_des");
        for (String keyword : new String[]{"苹果", "大米"}) {
            openGoods(keyword);
            assertFalse(heartFilled());
            phone.tap("product_detail_header_collect_img");
            assertTrue(heartFilled());
            phone.back();
        }
        // Two backs leave the detail and results screens, returning to the search screen and then
        // the mall.
        phone.back();
        phone.back();
        phone.tap("main_tab_mine");
        phone.tap("collection_ll");
        assertTrue(phone.current() instanceof MyCollectionActivity);
        // Goods are listed in the order collected.
        assertEquals(Arrays.asList("红富士苹果", "东北大米"), shown("collect_goods_item_name"));
        phone.tapText("文章");
        assertEquals(Arrays.asList("社区便民服务中心正式启用"), shown("title_tv"));

        phone.tapText("商品");
        phone.tap("collect_goods_item_delete");
        phone.findByText("是否要取消收藏该商品?");
        // 取消 keeps both rows; 确定 removes the first, 红富士苹果, both on screen and on the server.
        phone.tapText("取消");
        assertEquals(2, shown("collect_goods_item_name").size());
        phone.tap("collect_goods_item_delete");
        phone.tapText("确定");
        assertEquals(Arrays.asList("东北大米"), shown("collect_goods_item_name"));
        String liked = post(API + "/v2/ecapi.product.liked.list", "token=" + token);
        assertTrue(liked.contains("东北大米") && !liked.contains("红富士苹果"));

        // The remaining goods opened from the collection show a filled heart, and tapping it
        // uncollects them.
        phone.tapText("东北大米");
        assertTrue(heartFilled());
        phone.tap("product_detail_header_collect_img");
        assertFalse(heartFilled());
        assertFalse(post(API + "/v2/ecapi.product.liked.list", "token=" + token).contains("东北大米"));
        phone.back();

        phone.tapText("文章");
        phone.tapText("社区便民服务中心正式启用");
        assertTrue(phone.current() instanceof InfomationDetailActivity);
        // On an article already collected, the same button uncollects it, and the article list is
        // empty after back.
        phone.tap("collection_ll");
        assertEquals("取消收藏", phone.lastToast());
        phone.back();
        assertTrue(shown("title_tv").isEmpty());
        // Article likes are held by a separate host's API.
        assertFalse(post("http://scrm.shop.example/api/api/likelist", "type=article&token=" + token).contains("社区便民"));
    }

    @Test
    public void searchHistoryKeepsTheSixNewestOnceEachAcrossVisitsAndClears() {
        openSearch(newUser());
        // Seven searches, each followed by back: the oldest, 苹果, drops out to keep six, newest
        // first.
        for (String keyword : new String[]{"苹果", "大米", "坚果", "洗衣液", "香蕉", "锅", "油"}) {
            search(keyword);
            phone.back();
        }
        assertEquals(Arrays.asList("油", "锅", "香蕉", "洗衣液", "坚果", "大米"), tags("history_tag"));
        // A stored keyword searched again moves to the front, once.
        phone.tapText("坚果");
        assertEquals(Arrays.asList("每日坚果礼盒"), shown("goods_item_name_left"));
        phone.back();
        // 坚果 moves from fifth to first without a duplicate, and 大米 stays last.
        assertEquals(Arrays.asList("坚果", "油", "锅", "香蕉", "洗衣液", "大米"), tags("history_tag"));

        // Leaving and reopening the search screen keeps the history, so it outlives the screen.
        phone.tap("cancle");
        phone.tap("home_search_des");
        assertEquals(Arrays.asList("坚果", "油", "锅", "香蕉", "洗衣液", "大米"), tags("history_tag"));
        // Clearing hides the section, and it stays hidden after reopening.
        phone.tap("clear_record");
        assertFalse(shows("search_record_layout"));
        phone.tap("cancle");
        phone.tap("home_search_des");
        assertFalse(shows("search_record_layout"));
    }

    @Test
    public void sortChoicesOrderTheResultsAsLabelledAndPagingStopsAfterTheLastPage() {
        openDriedGoods(newUser());
        // The default order puts 长白山黑木耳 and 古田银耳 first.
        assertEquals(Arrays.asList("长白山黑木耳", "古田银耳"), shown("goods_item_name_left").subList(0, 2));
        // Each row holds the tab to tap, the menu entry to pick (or null when the tab sorts at
        // once), and the first two names expected afterwards.
        String[][] choices = {
                {"tabone_layout", "价格从低到高", "龙口粉丝", "霞浦海带"},
                {"tabone_layout", "价格从高到低", "庆元干冬菇", "兰州百合干"},
                {"tabtwo_layout", null, "龙口粉丝", "新疆红枣"},
                {"tabthree_layout", null, "庆元干冬菇", "龙口粉丝"},
                {"tabone_layout", null, "庆元干冬菇", "兰州百合干"},
        };
        for (String[] choice : choices) {
            phone.tap(choice[0]);
            if (choice[1] != null) {
                phone.tapText(choice[1]);
            }
            // The menu text doubles as the assertion message; null gives none.
            assertEquals(choice[1], Arrays.asList(choice[2], choice[3]), shown("goods_item_name_left").subList(0, 2));
        }
        // 14 a page: scrolling down loads the second page, sorted on from the first, then no more.
        Set<String> seen = new LinkedHashSet<>();
        // Ten scrolls cover both pages: with 14 a page, the second page adds only the fifteenth
        // item.
        for (int i = 0; i < 10; i++) {
            seen.addAll(shown("goods_item_name_left"));
            phone.scroll("recycleview");
        }
        seen.addAll(shown("goods_item_name_left"));
        // The last choice reselected the price tab, which left the dearest-first order in place,
        // as DRIED lists it; all 15 arrive in that order across both pages, and the footer says
        // there are no more.
        assertEquals(DRIED, new ArrayList<>(seen));
        phone.findByText("没有更多了");
    }

    @Test
    public void cartBadgeCountsUpTo99PlusAndOutOfStockGoodsOnlyTakesReservations() {
        openSearch(newUser());
        // The cart starts with 98 of product 22, added through the API.
        post(API + "/v2/ecapi.cart.add", "token=" + Utils.getToken() + "&product=22&amount=98");
        openGoods("香蕉");
        assertEquals("98", text("goods_detail_cart_count"));
        // Each add through the spec panel adds one: at 99 the badge shows 99, at 100 it shows 99+.
        for (String badge : new String[]{"99", "99+"}) {
            phone.tap("goods_detail_add_cart");
            phone.tap("product_properties_done");
            assertEquals("添加成功", phone.lastToast());
            assertEquals(badge, text("goods_detail_cart_count"));
        }
        // The server holds 100 in total.
        assertTrue(post(API + "/v2/ecapi.cart.get", "token=" + Utils.getToken()).contains("\"total_amount\":100"));
        // The results reload on return, with the count in the cart.
        phone.back();
        assertEquals("2", text("shop_cart_goods_item_num"));

        search("坚果");
        phone.tap("goods_item_name_left");
        // Out-of-stock goods show a notice and 立即预约 instead of buying; adding to cart gives a
        // toast and no spec panel, and the buy button opens a reservation page for goods 6.
        assertEquals("该商品暂时缺货", text("goods_no_tip"));
        assertEquals("立即预约", text("goods_detail_buy"));
        phone.tap("goods_detail_add_cart");
        assertEquals("很抱歉该商品暂时无货", phone.lastToast());
        assertFalse(shows("product_properties_done"));
        phone.tap("goods_detail_buy");
        assertTrue(phone.current() instanceof WebViewActivity);
        assertEquals("立即预约", text("top_title"));
        assertEquals("http://scrm.shop.example/ecapp/yuyue/index/goods_id/6", phone.current().getIntent().getStringExtra("url"));
    }

    @Test
    public void collectingLoggedOutAsksForLoginAndAnEmptyCollectionLeadsBackToTheMainScreen() {
        String number = newUser();
        startLoggedIn(number);
        phone.tap("main_tab_mine");
        phone.tap("collection_ll");
        // An empty collection offers 去逛逛, which leads back to the main screen.
        phone.findByText("暂无收藏");
        phone.tapText("去逛逛");
        assertTrue(phone.current() instanceof MainActivity);

        phone.tap("main_tab_mine");
        // Logs out through settings, then tries to collect as a guest, which opens the login
        // screen.
        phone.tap("user_photo_setting");
        phone.scroll("setting_scroll");
        phone.tap("user_exit_btn");
        phone.tapText("确定");
        phone.tap("main_tab_mall");
        phone.tap("home_search_des");
        openGoods("苹果");
        phone.tap("product_detail_header_collect_img");
        assertTrue(phone.current() instanceof LoginActivity);
        phone.type("login_phone", number);
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        // After login the detail screen returns with the heart still empty, so the guest tap did
        // not collect; a new tap does, and the server lists the goods.
        assertTrue(phone.current() instanceof GoodsDetailActivity);
        assertFalse(heartFilled());
        phone.tap("product_detail_header_collect_img");
        assertTrue(heartFilled());
        assertTrue(post(API + "/v2/ecapi.product.liked.list", "token=" + Utils.getToken()).contains("红富士苹果"));
    }
}
