/*
 * Robolectric tests of the cart, checkout, payment, address and coupon screens. Each test usually
 * sets up server state through call (which also asserts error_code 0), then drives the screens
 * through the inherited phone helper, then compares what is shown (text, texts) and what the
 * server holds (cart, newestOrder, lines). texts walks the live view tree, and toastOf and
 * payWithAlipay count toasts before an action, so a toast left over from an earlier step is never
 * taken for the new one. WXAPIFactory.payAnswer is a static field the tests set to choose the
 * WeChat pay answer, and @After puts it back to -1 after every test so a value set in one test
 * cannot reach the next.
 */
package com.galnerex.wisdom;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galnerex.wisdom.mall.activity.AddressAddActivity;
import com.galnerex.wisdom.mall.activity.AddressChoseActivity;
import com.galnerex.wisdom.mall.activity.AddressListActivity;
import com.galnerex.wisdom.mall.activity.AvaliableCouponsActivity;
import com.galnerex.wisdom.mall.activity.CheckOrderActivity;
import com.galnerex.wisdom.mall.activity.ChooseCity;
import com.galnerex.wisdom.mall.activity.CouponActivity;
import com.galnerex.wisdom.mall.activity.GoodsDetailActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.OrderDeatailActivity;
import com.galnerex.wisdom.mall.activity.OrdersActivity;
import com.galnerex.wisdom.mall.activity.PayListActivity;
import com.galnerex.wisdom.mall.activity.PaySuccessActivity;
import com.galnerex.wisdom.mall.activity.ShippingListActivity;
import com.galnerex.wisdom.mall.activity.ShopCarActivity;
import com.galnerex.wisdom.mall.activity.WebViewActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, checkout, pay, address and coupon jobs J21-J24, J27, J28 (jobs.md). */
public class CartJobsTest extends JobTest {

    /**
     * The prefix ends in "ecapi.", so call("cart.get", …) posts to …/v2/ecapi.cart.get.
     */
    private static final String SHOP = "http://api.shop.example/v2/ecapi.";

    @After
    public void unpaid() {
        WXAPIFactory.payAnswer = -1;
    }

    private static JSONObject call(String name, String token, String form) {
        // The token always leads the form; with an empty form the body ends in "&", e.g.
        // "token=abc&".
        JSONObject answer = JSON.parseObject(post(SHOP + name, "token=" + token + "&" + form));
        // The whole reply is the failure message, so a refused call shows the server's error text.
        assertEquals(answer.toString(), 0, answer.getIntValue("error_code"));
        return answer;
    }

    /** The cart as the server holds it: "product/attrs xamount" a line. */
    private static List<String> cart(String token) {
        List<String> lines = new ArrayList<>();
        for (Object group : call("cart.get", token, "").getJSONArray("goods_groups")) {
            for (Object o : ((JSONObject) group).getJSONArray("goods")) {
                JSONObject line = (JSONObject) o;
                // One line per cart entry, product id, attrs and amount: product 1 with attrs
                // "12,13" and amount 2 gives "1/12,13 x2", and the tests expect a line with no
                // spec as "1/ x3".
                lines.add(line.getJSONObject("product").getString("id") + "/" + line.getString("attrs") + " x" + line.getIntValue("amount"));
            }
        }
        return lines;
    }

    /** The user's newest order. */
    private static JSONObject newestOrder(String token) {
        // Index 0 is taken as the newest order, relying on the order the server lists them in.
        return call("order.list", token, "").getJSONArray("orders").getJSONObject(0);
    }

    /** An order's lines as "name property xamount". */
    private static List<String> lines(JSONObject order) {
        List<String> out = new ArrayList<>();
        for (Object o : order.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            // trim drops the space left by an empty property: "海南香蕉 " becomes "海南香蕉 x1", while
            // "红富士苹果 5斤装" keeps its space.
            out.add((g.getJSONObject("product").getString("name") + " " + g.getString("property")).trim() + " x" + g.getIntValue("total_amount"));
        }
        return out;
    }

    private static String addAddress(String token, String name, String region, String address) {
        // The mobile number is fixed and the region code is passed as given; the returned id is
        // what product.purchase takes as consignee.
        return call("consignee.add", token, "name=" + encode(name) + "&mobile=13700001111&region=" + region
                + "&address=" + encode(address)).getJSONObject("consignee").getString("id");
    }

    /** The texts of every shown view with that id name on the current screen. */
    private List<String> texts(String idName) {
        List<String> out = new ArrayList<>();
        // The id name is resolved in the app's package, and the search starts from the whole
        // window, so dialogs in other windows are not included.
        collect(phone.current().getWindow().getDecorView(), phone.current().getResources().getIdentifier(idName, "id", "com.galnerex.wisdom"), out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // A hidden view skips its whole subtree, so rows or panels that are INVISIBLE or GONE add
        // no texts; visible texts come in depth-first order, which for the lists here is top to
        // bottom.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** Plays "tap <target>" (an id name or a quoted text); the toast it brings, or null. */
    private String toastOf(String target) {
        int before = ShadowToast.shownToastCount();
        phone.play("tap " + target);
        // null when the action showed no toast, even if an older toast is still the newest one.
        return ShadowToast.shownToastCount() > before ? phone.lastToast() : null;
    }

    /** Taps Alipay on the pay screen; its stand-in answers on a thread of its own, so this waits for the answer's toast. */
    private String payWithAlipay() {
        int before = ShadowToast.shownToastCount();
        phone.tapText("支付宝");
        // Polls until a toast newer than the tap appears, since the answer is not posted on the
        // test thread.
        until("the answer's toast", () -> ShadowToast.shownToastCount() > before);
        return phone.lastToast();
    }

    /** The user's new order of 海南香蕉, paid from 待付款: the pay screen; returns the order's id. */
    private String payNewOrder(String number, String token) {
        String address = addAddress(token, "王五", "440305", "科技园路2号");
        // Product 2 once, with shipping 2, bought straight away through the API, so the new order
        // sits unpaid in 待付款 before the app is even started.
        String id = call("product.purchase", token, "product=2&amount=1&shipping=2&consignee=" + address).getJSONObject("order").getString("id");
        startLoggedIn(number);
        phone.tap("main_tab_mine");
        phone.tap("to_be_paid");
        // The pay button of the order's row opens the pay list for it.
        phone.tap("orders_item_pay");
        return id;
    }

    /** Logs in and opens the fruit list of the mall (the menu's 新鲜水果): 红富士苹果 first, then 海南香蕉. */
    private void openFruit(String number) {
        startLoggedIn(number);
        phone.tap("main_tab_mall");
        phone.tapText("新鲜水果");
    }

    private void openCart(String number) {
        openFruit(number);
        phone.tapText("红富士苹果");
        // From the apple's detail screen its cart button opens the cart.
        phone.tap("goods_detail_cart_ll");
        assertTrue(phone.current() instanceof ShopCarActivity);
    }

    private void chooseRegion(String... names) {
        phone.tap("region_layout");
        assertTrue(phone.current() instanceof ChooseCity);
        // Names are tapped in order, province, city, district, each opening the next level.
        for (String name : names) {
            phone.tapText(name);
        }
    }

    @Test
    public void j21_listButtonsCountDialogAndSpecPanelPutGoodsInTheCart() {
        String number = newUser();
        String token = token(number, PASSWORD);
        openFruit(number);
        // The list count starts at 0, so the first subtract is refused; then 0 → 1 → 2 → 1.
        assertEquals("受不了了，宝贝不能再少了！", toastOf("shop_cart_goods_item_subtract"));
        phone.tap("shop_cart_goods_item_add");
        phone.tap("shop_cart_goods_item_add");
        phone.tap("shop_cart_goods_item_subtract");
        assertEquals("1", text("shop_cart_goods_item_num"));
        phone.tap("shop_cart_goods_item_num");
        // Typing 3 in the count dialog and confirming sets the server cart line to 3, as
        // cart(token) shows.
        phone.type("price_et", "3");
        assertEquals("修改成功", toastOf("yes"));
        assertEquals("3", text("shop_cart_goods_item_num"));
        assertEquals(Arrays.asList("1/ x3"), cart(token));

        phone.tapText("红富士苹果");
        assertEquals("3", text("goods_detail_cart_count"));
        phone.tap("goods_detail_add_cart");
        // Done without choosing a spec is refused.
        assertEquals("请选择规格", toastOf("product_properties_done"));
        phone.tapText("10斤装");
        phone.tapText("礼盒包装");
        assertEquals("已选10斤装,礼盒包装,数量1", text("product_properties_attr"));
        assertEquals("库存5件", text("product_properties_count"));
        // 6 exceeds the stock of 5: the toast shows and the field falls back to 5, and adding one
        // more at 5 is refused too.
        phone.type("product_properties_edit", "6");
        assertEquals("库存不足", phone.lastToast());
        assertEquals("5", text("product_properties_edit"));
        assertEquals("库存不足", toastOf("product_properties_add"));
        phone.type("product_properties_edit", "2");
        assertEquals("添加成功", toastOf("product_properties_done"));
        // 3 on the plain line plus 2 of the 10斤装/礼盒包装 spec: different attrs make a second server
        // line rather than raising the first.
        assertEquals("5", text("goods_detail_cart_count"));
        assertEquals(Arrays.asList("1/ x3", "1/12,13 x2"), cart(token));
        phone.back();
        // Back on the list, the apple's count is the sum of its lines, 3 + 2.
        assertEquals("5", text("shop_cart_goods_item_num"));
    }

    @Test
    public void j22_cartSelectsLinesEditsAmountsDeletesAndTotalsTheChosenOnes() {
        String number = newUser();
        String token = token(number, PASSWORD);
        // Two apples of property 11 and one banana, so the cart opens with two lines.
        call("cart.add", token, "product=1&property=[11]&amount=2");
        call("cart.add", token, "product=2&amount=1");
        openCart(number);
        assertEquals(Arrays.asList("红富士苹果", "海南香蕉"), texts("shop_cart_goods_item_name"));
        // Nothing is chosen at first, and checkout is refused.
        assertEquals("结算(0)", text("shop_cart_view_balance"));
        assertEquals("请选择结算的商品", toastOf("shop_cart_view_balance"));
        phone.tap("check_ll");
        assertEquals("结算(2)", text("shop_cart_view_balance"));
        // The asserted totals fit unit prices of 29.9 and 12.8: one line of two apples gives 2 ×
        // 29.9 = 59.8.
        assertEquals("59.8", text("shop_cart_view_price"));
        phone.tap("check_all_ll");
        phone.tap("shop_cart_goods_item_add");
        assertEquals("结算(4)", text("shop_cart_view_balance"));
        // With all chosen and one more apple: 3 × 29.9 + 12.8 = 102.5 and a count of 3 + 1 = 4.
        assertEquals("102.5", text("shop_cart_view_price"));
        assertEquals(Arrays.asList("1/11 x3", "2/ x1"), cart(token));

        phone.tap("shop_cart_goods_item_num");
        phone.type("price_et", "0");
        assertEquals("受不了了,宝贝不能再少了", phone.lastToast());
        // 0 is refused and the field is set back to 1; 9999 is more than the stock.
        assertEquals("1", text("price_et"));
        phone.type("price_et", "9999");
        assertEquals("库存不足", phone.lastToast());
        phone.type("price_et", "1");
        assertEquals("修改成功", toastOf("yes"));
        // One apple and one banana: 29.9 + 12.8 = 42.7.
        assertEquals("42.7", text("shop_cart_view_price"));
        assertEquals("受不了了，宝贝不能再少了！", toastOf("shop_cart_goods_item_subtract"));

        // The first row, the apple, goes after its confirm dialog, both on screen and on the
        // server.
        phone.tap("shop_cart_goods_item_delete");
        phone.findByText("是否删除该商品");
        phone.tapText("确定");
        assertEquals(Arrays.asList("海南香蕉"), texts("shop_cart_goods_item_name"));
        assertEquals(Arrays.asList("2/ x1"), cart(token));
        assertEquals("结算(1)", text("shop_cart_view_balance"));
        phone.tap("shop_cart_view_balance");
        assertTrue(phone.current() instanceof CheckOrderActivity);
        // Only the banana, still chosen, reaches checkout.
        assertEquals(Arrays.asList("海南香蕉"), texts("title"));
        phone.back();
        phone.tap("shop_cart_goods_item_delete");
        phone.tapText("确定");
        // Deleting the last line shows the empty-cart text, whose stroll button leads back to
        // MainActivity.
        phone.findByText("购物车还是空的");
        phone.tap("shop_cart_stroll");
        assertTrue(phone.current() instanceof MainActivity);
    }

    @Test
    public void j23_checkoutOfChosenCartLinesAndBuyNowMakeOrdersWithTheServersTotals() {
        String number = newUser();
        String token = token(number, PASSWORD);
        call("cart.add", token, "product=1&property=[11]&amount=2");
        call("cart.add", token, "product=2&amount=1");
        call("cart.add", token, "product=7&amount=1");
        openCart(number);
        phone.tap("check_all_ll");
        // Check-all then unchecking the first row leaves the banana and the detergent chosen, as
        // the checkout titles show.
        phone.tap("check_ll");
        phone.tap("shop_cart_view_balance");
        assertEquals(Arrays.asList("海南香蕉", "薰衣草洗衣液"), texts("title"));
        // Without an address, both the shipping row and submit are refused.
        assertEquals("请选择收货地址", toastOf("order_confirm_shipping_view"));
        assertEquals("请选择收货地址", toastOf("order_confirm_submit"));
        phone.tap("order_confirm_no_address");
        assertTrue(phone.current() instanceof AddressAddActivity);
        phone.type("add_address_name", "李四");
        phone.type("add_address_phone", "13912345678");
        chooseRegion("北京", "北京市", "朝阳区");
        phone.type("add_address_address", "建国路88号");
        phone.tap("user_save_btn");
        // The address saved on the add screen comes back as the order's address, region names and
        // street joined by spaces.
        assertEquals("北京 北京市 朝阳区 建国路88号", text("order_confirm_address"));
        assertEquals("请选择配送方式", toastOf("order_confirm_submit"));

        phone.tap("order_confirm_shipping_view");
        assertTrue(phone.current() instanceof ShippingListActivity);
        assertEquals(Arrays.asList("12.00", "5.00"), texts("shipping_item_fee"));
        phone.tapText("顺丰速运");
        // The total now includes the fee of the chosen carrier.
        assertEquals("64.7", text("order_confirm_total"));
        phone.scroll("order_confirm_scroll");
        phone.tap("order_confirm_coupon_view");
        assertTrue(phone.current() instanceof AvaliableCouponsActivity);
        // Done with no coupon chosen is refused.
        assertEquals("请选择优惠券", toastOf("activity_discounts_done"));
        phone.tapText("新人券");
        phone.tap("activity_discounts_done");
        assertEquals("新人券", text("order_confirm_coupon_type"));
        // The 新人券 takes 10.0 off: 64.7 − 10.0 = 54.7.
        assertEquals("54.7", text("order_confirm_total"));
        assertEquals("10.0", text("order_confirm_discount"));
        phone.type("order_confirm_message_content", "请放门口");
        phone.tap("order_confirm_submit");
        assertTrue(phone.current() instanceof PayListActivity);
        assertEquals("54.7", text("pay_total_price"));

        // On the server: the two chosen lines, the same total as the screen, the message, the
        // coupon moved to status 2, and the unchosen apple line still in the cart.
        JSONObject order = newestOrder(token);
        assertEquals(Arrays.asList("海南香蕉 x1", "薰衣草洗衣液 x1"), lines(order));
        assertEquals(54.7, order.getDoubleValue("total"), 0.001);
        assertEquals("请放门口", order.getString("comment"));
        assertEquals("新人券", call("cashgift.list", token, "status=2").getJSONArray("cashgifts").getJSONObject(0).getString("name"));
        assertEquals(Arrays.asList("1/11 x2"), cart(token));
        // Back from the pay list leads to the orders screen, then to the cart, which now holds
        // only the apple.
        phone.back();
        assertTrue(phone.current() instanceof OrdersActivity);
        phone.back();
        assertEquals(Arrays.asList("红富士苹果"), texts("shop_cart_goods_item_name"));

        // Buy now: 5斤装 x2 of the goods on screen, sent to the other address.
        addAddress(token, "王五", "440305", "科技园路2号");
        // Back from the cart is the apple's detail screen that openCart came through.
        phone.back();
        phone.tap("goods_detail_buy");
        phone.tapText("5斤装");
        phone.type("product_properties_edit", "2");
        phone.tap("product_properties_done");
        assertTrue(phone.current() instanceof CheckOrderActivity);
        assertEquals(Arrays.asList("x2"), texts("count"));
        assertEquals("李四", text("order_confirm_name"));
        phone.tap("order_confirm_address_view");
        assertTrue(phone.current() instanceof AddressChoseActivity);
        phone.tapText("王五");
        assertEquals("广东省 深圳市 南山区 科技园路2号", text("order_confirm_address"));
        phone.tap("order_confirm_shipping_view");
        phone.tapText("同城配送");
        phone.tap("order_confirm_submit");
        // Buying now orders 5斤装 × 2 (2 × 29.9 = 59.8) plus delivery, and leaves the cart's apple
        // line untouched.
        assertEquals("64.8", text("pay_total_price"));
        order = newestOrder(token);
        assertEquals(Arrays.asList("红富士苹果 5斤装 x2"), lines(order));
        assertEquals(64.8, order.getDoubleValue("total"), 0.001);
        assertEquals("王五", order.getJSONObject("consignee").getString("name"));
        assertEquals(Arrays.asList("1/11 x2"), cart(token));
    }

    @Test
    public void j24_payListsTheTypesAndTheBillingStandInsLeaveTheOrderUnpaid() {
        String number = newUser();
        String token = token(number, PASSWORD);
        String id = payNewOrder(number, token);
        assertTrue(phone.current() instanceof PayListActivity);
        // The order made in payNewOrder, one banana with shipping 2: 12.8 + 5.00 = 17.8.
        assertEquals("17.8", text("pay_total_price"));
        assertEquals(Arrays.asList("支付宝", "微信"), texts("pay_item_name"));
        // Both pay types answer 取消支付 and keep the pay list open, and the server order keeps status
        // 0.
        assertEquals("取消支付", toastOf("\"微信\""));
        assertTrue(phone.current() instanceof PayListActivity);
        assertEquals("取消支付", payWithAlipay());
        assertTrue(phone.current() instanceof PayListActivity);
        assertEquals(0, call("order.get", token, "order=" + id).getJSONObject("order").getIntValue("status"));
    }

    @Test
    public void j27_addressesAreListedAddedEditedMadeDefaultAndDeleted() {
        String number = newUser();
        String token = token(number, PASSWORD);
        // One address made beforehand, so the list starts with a single default.
        addAddress(token, "王五", "440305", "科技园路2号");
        startLoggedIn(number);
        phone.tap("main_tab_mine");
        // The address entry lies further down the "mine" screen, so it is scrolled to first.
        phone.scroll("recycleview");
        phone.tap("address_ll");
        assertTrue(phone.current() instanceof AddressListActivity);
        assertEquals(Arrays.asList("默认地址"), texts("address_default"));

        phone.tap("address_add_btn");
        // Save checks name, phone, region and street in that order: each field typed moves the
        // refusal on to the next one.
        assertEquals("请输入收货人姓名", toastOf("user_save_btn"));
        phone.type("add_address_name", "李四");
        assertEquals("请输入收货人联系方式", toastOf("user_save_btn"));
        phone.type("add_address_phone", "13912345678");
        assertEquals("请选择所选区域", toastOf("user_save_btn"));
        chooseRegion("北京", "北京市", "朝阳区");
        assertEquals("北京 北京市 朝阳区", text("add_address_region"));
        assertEquals("请输入详细地址", toastOf("user_save_btn"));
        phone.type("add_address_address", "建国路88号");
        phone.tap("user_save_btn");
        assertEquals(Arrays.asList("王五", "李四"), texts("address_name"));
        // The new address is listed after the old one and only the first stays default.
        assertEquals(Arrays.asList("默认地址", "设为默认"), texts("address_default"));

        // Making the second address default moves the label over, so exactly one row reads 默认地址.
        phone.tapText("设为默认");
        assertEquals(Arrays.asList("设为默认", "默认地址"), texts("address_default"));
        // The first edit button belongs to 王五, as the prefilled name shows.
        phone.tap("address_edit");
        assertEquals("王五", text("add_address_name"));
        phone.type("add_address_address", "科技园路9号");
        phone.tap("user_save_btn");
        assertEquals(Arrays.asList("广东省 深圳市 南山区 科技园路9号", "北京 北京市 朝阳区 建国路88号"), texts("address_detail"));
        // Deletes the first row, 王五, after a confirm dialog.
        phone.tap("address_delete");
        phone.findByText("是否删除该地址?");
        assertEquals("删除成功", toastOf("\"确定\""));
        assertEquals(Arrays.asList("李四"), texts("address_name"));

        // The server keeps one address, 李四, now default, whose third region entry is the district.
        JSONArray left = call("consignee.list", token, "").getJSONArray("consignees");
        assertEquals(1, left.size());
        assertEquals("李四", left.getJSONObject(0).getString("name"));
        assertTrue(left.getJSONObject(0).getBooleanValue("is_default"));
        assertEquals("朝阳区", left.getJSONObject(0).getJSONArray("regions").getJSONObject(2).getString("name"));
    }

    @Test
    public void j28_couponsAreListedByStateAndGettingThemOpensTheCouponPage() {
        startToLogin();
        // A seeded account with coupons in each state; the coupon tabs filter them so each state
        // shows its own coupon and not the others.
        phone.type("login_phone", "13800000000");
        phone.type("login_password", "123456");
        phone.tap("login_btn");
        phone.tap("main_tab_mall");
        phone.tapText("优惠券");
        assertTrue(phone.current() instanceof CouponActivity);
        phone.findByText("满100.00元可使用");
        assertTrue(showsText("满100减20") && !showsText("水果券") && !showsText("周末券"));
        phone.tapText("已使用");
        assertTrue(showsText("水果券") && !showsText("满100减20") && !showsText("周末券"));
        phone.tapText("已过期");
        assertTrue(showsText("周末券") && !showsText("水果券"));

        phone.tap("top_right");
        assertTrue(phone.current() instanceof WebViewActivity);
        assertEquals("领取优惠劵", text("top_title"));
        // top_right opens the coupon page in a WebView; the shadow gives the URL it loaded.
        assertEquals("http://api.example/h5/ststatic/coupon/index.html",
                shadowOf((WebView) phone.current().findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void specPanelOffersOnlyCombinationsOnSale() {
        startLoggedIn(newUser());
        phone.tap("main_tab_mall");
        phone.tap("home_search_des");
        search("大米");
        phone.tapText("东北大米");
        phone.tap("goods_detail_buy");
        // 五常 is not offered with 10kg, so tapping it leaves the choice at "10kg"; 盘锦 is accepted
        // and sets the price.
        phone.tapText("10kg");
        phone.tapText("五常");
        assertEquals("已选10kg,数量1", text("product_properties_attr"));
        phone.tapText("盘锦");
        assertEquals("已选10kg,盘锦,数量1", text("product_properties_attr"));
        assertEquals("¥109.00", text("product_properties_total_price"));
        phone.type("product_properties_edit", "0");
        // 0 is refused and the field goes back to 1; subtracting at 1 is refused with the same
        // text.
        assertEquals("受不了了,宝贝不能再少了", phone.lastToast());
        assertEquals("1", text("product_properties_edit"));
        assertEquals("受不了了,宝贝不能再少了", toastOf("product_properties_subtract"));
    }

    @Test
    public void cartRules_buyNowTakesItsCartLineBackAsCheckoutLoads_loggedOutListButtonsMeet10001() {
        String number = newUser();
        String token = token(number, PASSWORD);
        openFruit(number);
        phone.tapText("海南香蕉");
        phone.tap("goods_detail_buy");
        // Buy now puts the banana through checkout, and once checkout has loaded the server cart
        // is empty again.
        phone.tap("product_properties_done");
        assertTrue(phone.current() instanceof CheckOrderActivity);
        assertEquals(Arrays.asList("海南香蕉"), texts("title"));
        assertEquals(new ArrayList<String>(), cart(token));
        phone.back();
        // Backing out without submitting leaves no order.
        assertEquals(0, call("order.list", token, "").getJSONArray("orders").size());
        assertTrue(phone.current() instanceof GoodsDetailActivity);
        phone.back();
        phone.back();

        phone.tap("main_tab_mine");
        phone.tap("user_photo_setting");
        phone.scroll("setting_scroll");
        // Logs out through settings, then uses the fruit list while logged out.
        phone.tap("user_exit_btn");
        phone.tapText("确定");
        phone.tap("main_tab_mall");
        phone.tapText("新鲜水果");
        assertEquals("请重新登陆", toastOf("shop_cart_goods_item_add"));
        // The add button meets the server's 10001 answer: the toast asks for login again and the
        // count stays 0.
        assertEquals("0", text("shop_cart_goods_item_num"));
    }

    @Test
    public void weChatPayAnswerComesBackThroughItsCallbackActivity_paidLeadsToPaySuccess() {
        String number = newUser();
        String token = token(number, PASSWORD);
        String id = payNewOrder(number, token);

        // Set to 0 only for this test; @After resets it. With this answer the pay result returns
        // through the callback activity and opens PaySuccessActivity.
        WXAPIFactory.payAnswer = 0;
        phone.tapText("微信");
        assertTrue(phone.current() instanceof PaySuccessActivity);
        phone.tap("go_order_detail");
        assertTrue(phone.current() instanceof OrderDeatailActivity);
        // The order detail screen gets the paid order's id as its "id" extra.
        assertEquals(id, phone.current().getIntent().getStringExtra("id"));
    }
}
