/*
 * Inflates every listed layout in a Robolectric activity and hands each one to ButterKnife with an
 * instance of the class listed beside it. The class's generated binder then looks up each bound id
 * and casts the view to the field's declared type. Failures from all rows go into one message, so
 * a single run reports every mismatching pair instead of stopping at the first. Several classes
 * share a layout, and each pair is still checked on its own.
 */
package com.galnerex.wisdom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import butterknife.ButterKnife;

import static org.junit.Assert.fail;

/**
 * Each layout that a first-commit class binds through its $$ViewBinder inflates, and holds every
 * bound id with a view of the class the field is declared with.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Each row holds the class name without the com.galnerex.wisdom prefix, then the layout id
     * boxed as an Integer and cast back at inflate time. A layout may appear in several rows;
     * activity_mycollect, for instance, is checked against four activities.
     */
    private static final Object[][] BOUND = {
            {"cloudcity.fragment.CloudCityFragment", R.layout.fragment_cloud_city_web},
            {"infomation.InfomationCommentActivity", R.layout.activity_infomation_commit},
            {"infomation.InfomationDetailActivity", R.layout.activity_infomation_detail},
            {"infomation.InfomationVideoActivity", R.layout.activity_infomation_video_detail},
            {"infomation.NearbyActivity", R.layout.activity_nearby},
            {"infomation.SearchFriendActivity", R.layout.activity_search_friend},
            {"infomation.fragment.InfomatonFragment", R.layout.infomation_home_head_view},
            {"infomation.fragment.VideoFragment", R.layout.fragment_panorama},
            {"infomation.fragment.VideoItemFragment", R.layout.fragment_item_panorama},
            {"mall.activity.AboutActivity", R.layout.activity_about},
            {"mall.activity.AccountManageActivity", R.layout.activity_account_manage},
            {"mall.activity.AddressAddActivity", R.layout.activity_add_address},
            {"mall.activity.AddressChoseActivity", R.layout.activity_chose_address},
            {"mall.activity.ArticleActivity", R.layout.activity_mycollect},
            {"mall.activity.AttendActivity", R.layout.activity_attend},
            {"mall.activity.AvaliableCouponsActivity", R.layout.activity_avaliable_coupons},
            {"mall.activity.BindAccountActivity", R.layout.activity_bind_account},
            {"mall.activity.CheckOrderActivity", R.layout.activity_order_confirm},
            {"mall.activity.ChoseLocationActivity", R.layout.activity_chose_address},
            {"mall.activity.CollectionActivtiy", R.layout.collection_shop},
            {"mall.activity.CouponActivity", R.layout.activity_coupon},
            {"mall.activity.EditPhoneActivity", R.layout.activity_edit_phone},
            {"mall.activity.EditSignActivity", R.layout.activity_edit_sign},
            {"mall.activity.EvaluationActivity", R.layout.activity_evaluate},
            {"mall.activity.FindPsdByPhoneActivity", R.layout.activity_user_find_password},
            {"mall.activity.ForumActivity", R.layout.activity_my_forum},
            {"mall.activity.ForumDetailActivity", R.layout.post_detail_header},
            {"mall.activity.GoodsDetailActivity", R.layout.activity_goods_detail},
            {"mall.activity.LogisticsDetailActivity", R.layout.activity_logistics_detail},
            {"mall.activity.NoticeActivity", R.layout.activity_mycollect},
            {"mall.activity.OrderDeatailActivity", R.layout.activity_order_detail},
            {"mall.activity.OrderNotifyActivity", R.layout.activity_mycollect},
            {"mall.activity.OrdersActivity", R.layout.activity_orders},
            {"mall.activity.PayListActivity", R.layout.activity_pay_list},
            {"mall.activity.PaySuccessActivity", R.layout.activity_order_pay_success},
            {"mall.activity.PrivateSettingActivity", R.layout.activity_setting_private},
            {"mall.activity.PublishActivity", R.layout.activity_rich_input},
            {"mall.activity.PushCommentActivity", R.layout.activity_simple_input},
            {"mall.activity.RegisterActivity", R.layout.activity_user_register},
            {"mall.activity.ScoreActivity", R.layout.activity_score},
            {"mall.activity.SearchGoodsActivity", R.layout.act_search_goods},
            {"mall.activity.SearchHomeActivity", R.layout.activity_search_home},
            {"mall.activity.SettingActivity", R.layout.activity_setting},
            {"mall.activity.ShippingListActivity", R.layout.activity_address},
            {"mall.activity.SuggestErrorActivity", R.layout.activity_suggest_error},
            {"mall.activity.SystemNotifyActivity", R.layout.activity_mycollect},
            {"mall.activity.UserDetailActivity", R.layout.activity_user_detail},
            {"mall.activity.UserInfoActivity", R.layout.activity_user_information},
            {"mall.fragment.AttendFragment", R.layout.fragment_attend},
            {"mall.fragment.ClassifyFragment", R.layout.fragment_classify},
            {"mall.fragment.CollectArticleFragment", R.layout.fragment_systemnotify},
            {"mall.fragment.CollectGoodsFragment", R.layout.fragment_systemnotify},
            {"mall.fragment.CouponFragment", R.layout.fragment_coupon},
            {"mall.fragment.FormListFragment", R.layout.activity_forum_list},
            {"mall.fragment.FourmMessagFragment", R.layout.fragment_systemnotify},
            {"mall.fragment.GoodsDetailFragment", R.layout.fragment_goods_detail},
            {"mall.fragment.GoodsEvaFragment", R.layout.fragment_goods_eva},
            {"mall.fragment.HomeFragment", R.layout.home_head_view},
            {"mall.fragment.HomeFragmentNoGoods", R.layout.home_head_view},
            {"mall.fragment.MallHomeFragment", R.layout.home_head_view},
            {"mall.fragment.MineFragment", R.layout.user_top_layout},
            {"mall.fragment.OrdersFragment", R.layout.fragment_orders},
            {"mall.fragment.RegisterPhoneFragment", R.layout.fragment_user_register_phone},
            {"mall.fragment.ScoreFragment", R.layout.fragment_coupon},
            {"mall.fragment.ShopCarFragment", R.layout.fragment_shopcar},
            {"mall.fragment.ShopCarFragmentCopy", R.layout.fragment_shopcar},
            {"mall.fragment.SystemNotifyFragment", R.layout.fragment_systemnotify},
            {"panorama.PanoramaFragment", R.layout.fragment_panorama},
            {"panorama.PanoramaItemFragment", R.layout.fragment_item_panorama},
    };

    @Test
    public void everyBoundLayoutHoldsItsIdsWithTheBoundClasses() throws Exception {
        // A plain Activity gives the inflater a context; none of the listed classes is started, so
        // no app screen's lifecycle runs here.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // Set before the loop, because every inflate below reads attributes through this
        // activity's theme as it stands at that moment.
        activity.setTheme(R.style.AppTheme);
        // The Unsafe singleton sits in a private static field, so it is made accessible and read
        // with get(null), which works only because the field is static.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        StringBuilder failures = new StringBuilder();
        for (Object[] row : BOUND) {
            // Rows leave out the app package, so the prefix is added here; the full name is also
            // the start of each failure line.
            String name = "com.galnerex.wisdom." + row[0];
            try {
                // A fresh FrameLayout per row is passed as parent with attachToRoot false, so the
                // root element's layout params are resolved while the returned view stays detached
                // and rows don't share a parent.
                View view = LayoutInflater.from(activity).inflate((Integer) row[1], new FrameLayout(activity), false);
                // allocateInstance builds the target without running any constructor, so fragments
                // and activities need no setup. bind then runs that class's generated binder over
                // the view and throws when a required id is missing or holds a view of another
                // class.
                ButterKnife.bind(unsafe.allocateInstance(Class.forName(name)), view);
            } catch (Throwable e) {
                // Throwable, not only Exception, is caught so that errors such as a missing class
                // or a failed inflate are also recorded, one line per row in the form
                // "full.class.Name: exception".
                failures.append(name).append(": ").append(e).append('\n');
            }
        }
        // Checked only after all rows, so the message lists every failing pair; an empty builder
        // means every row bound.
        if (failures.length() > 0) {
            fail(failures.toString());
        }
    }
}
