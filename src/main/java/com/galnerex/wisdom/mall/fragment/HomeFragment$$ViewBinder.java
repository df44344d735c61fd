/*
 * Wires the header-view fields of HomeFragment to their views and clears them again. bind looks up
 * each id in the source view with findRequiredView, which fails with the quoted field description
 * when the id is absent, then casts the found view to the field's declared type with castView and
 * stores it on the target. unbind sets the same fields back to null, so the fragment stops holding
 * the views once its view is destroyed. Both methods cover the same fields, and they need to stay
 * in step: a field present in only one of them is either never assigned or keeps a stale view.
 */
package com.galnerex.wisdom.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;

/**
 * The type bound T extends HomeFragment gives bind and unbind direct access to the fragment's
 * package-private fields, so this class has to stay in the fragment's package and the fields
 * cannot become private.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only goes into the error text, so it should keep naming the field
        // it is assigned to.
        view = finder.findRequiredView(source, R.id.home_banner_ll, "field 'banner_ll'");
        target.banner_ll = finder.castView(view, R.id.home_banner_ll, "field 'banner_ll'");
        view = finder.findRequiredView(source, R.id.notice_ll, "field 'notice_ll'");
        target.notice_ll = finder.castView(view, R.id.notice_ll, "field 'notice_ll'");
        view = finder.findRequiredView(source, R.id.home_grideScrollview, "field 'grideScrollview'");
        target.grideScrollview = finder.castView(view, R.id.home_grideScrollview, "field 'grideScrollview'");
        view = finder.findRequiredView(source, R.id.topic_vt, "field 'topicVt'");
        target.topicVt = finder.castView(view, R.id.topic_vt, "field 'topicVt'");
        view = finder.findRequiredView(source, R.id.top_gride, "field 'topGride'");
        target.topGride = finder.castView(view, R.id.top_gride, "field 'topGride'");
        // These five views become the ivs1 array in initCardImae, in this same order: index 0 is
        // headTopIv11 and index 4 is headTopIv15.
        view = finder.findRequiredView(source, R.id.head_top_iv_1_1, "field 'headTopIv11'");
        target.headTopIv11 = finder.castView(view, R.id.head_top_iv_1_1, "field 'headTopIv11'");
        view = finder.findRequiredView(source, R.id.head_top_iv_1_2, "field 'headTopIv12'");
        target.headTopIv12 = finder.castView(view, R.id.head_top_iv_1_2, "field 'headTopIv12'");
        view = finder.findRequiredView(source, R.id.head_top_iv_1_3, "field 'headTopIv13'");
        target.headTopIv13 = finder.castView(view, R.id.head_top_iv_1_3, "field 'headTopIv13'");
        view = finder.findRequiredView(source, R.id.head_top_iv_1_4, "field 'headTopIv14'");
        target.headTopIv14 = finder.castView(view, R.id.head_top_iv_1_4, "field 'headTopIv14'");
        view = finder.findRequiredView(source, R.id.head_top_iv_1_5, "field 'headTopIv15'");
        target.headTopIv15 = finder.castView(view, R.id.head_top_iv_1_5, "field 'headTopIv15'");
        // The single headTopIv and headBottomIv views for each floor are passed as the top and
        // bottom views of initImageView.
        view = finder.findRequiredView(source, R.id.head_top_iv_1, "field 'headTopIv1'");
        target.headTopIv1 = finder.castView(view, R.id.head_top_iv_1, "field 'headTopIv1'");
        view = finder.findRequiredView(source, R.id.head_bottom_iv_1, "field 'headBottomIv1'");
        target.headBottomIv1 = finder.castView(view, R.id.head_bottom_iv_1, "field 'headBottomIv1'");
        view = finder.findRequiredView(source, R.id.head_top_iv_2, "field 'headTopIv2'");
        target.headTopIv2 = finder.castView(view, R.id.head_top_iv_2, "field 'headTopIv2'");
        view = finder.findRequiredView(source, R.id.head_bottom_iv_2, "field 'headBottomIv2'");
        target.headBottomIv2 = finder.castView(view, R.id.head_bottom_iv_2, "field 'headBottomIv2'");
        view = finder.findRequiredView(source, R.id.head_top_iv_3, "field 'headTopIv3'");
        target.headTopIv3 = finder.castView(view, R.id.head_top_iv_3, "field 'headTopIv3'");
        view = finder.findRequiredView(source, R.id.head_bottom_iv_3, "field 'headBottomIv3'");
        target.headBottomIv3 = finder.castView(view, R.id.head_bottom_iv_3, "field 'headBottomIv3'");
        view = finder.findRequiredView(source, R.id.head_top_iv_4, "field 'headTopIv4'");
        target.headTopIv4 = finder.castView(view, R.id.head_top_iv_4, "field 'headTopIv4'");
        view = finder.findRequiredView(source, R.id.head_bottom_iv_4, "field 'headBottomIv4'");
        target.headBottomIv4 = finder.castView(view, R.id.head_bottom_iv_4, "field 'headBottomIv4'");
        view = finder.findRequiredView(source, R.id.head_top_iv_5, "field 'headTopIv5'");
        target.headTopIv5 = finder.castView(view, R.id.head_top_iv_5, "field 'headTopIv5'");
        view = finder.findRequiredView(source, R.id.head_bottom_iv_5, "field 'headBottomIv5'");
        target.headBottomIv5 = finder.castView(view, R.id.head_bottom_iv_5, "field 'headBottomIv5'");
        // The floor layouts are the containers whose visibility getCardData and initImageView
        // switch, so they are bound alongside the images inside them.
        view = finder.findRequiredView(source, R.id.head_floor_1, "field 'headFloor1'");
        target.headFloor1 = finder.castView(view, R.id.head_floor_1, "field 'headFloor1'");
        // The six views from head_top_iv_2_1 to head_top_iv_2_6 fill ivs2, the largest of the five
        // floor arrays.
        view = finder.findRequiredView(source, R.id.head_top_iv_2_1, "field 'headTopIv21'");
        target.headTopIv21 = finder.castView(view, R.id.head_top_iv_2_1, "field 'headTopIv21'");
        view = finder.findRequiredView(source, R.id.head_top_iv_2_2, "field 'headTopIv22'");
        target.headTopIv22 = finder.castView(view, R.id.head_top_iv_2_2, "field 'headTopIv22'");
        view = finder.findRequiredView(source, R.id.head_top_iv_2_3, "field 'headTopIv23'");
        target.headTopIv23 = finder.castView(view, R.id.head_top_iv_2_3, "field 'headTopIv23'");
        view = finder.findRequiredView(source, R.id.head_top_iv_2_4, "field 'headTopIv24'");
        target.headTopIv24 = finder.castView(view, R.id.head_top_iv_2_4, "field 'headTopIv24'");
        view = finder.findRequiredView(source, R.id.head_top_iv_2_5, "field 'headTopIv25'");
        target.headTopIv25 = finder.castView(view, R.id.head_top_iv_2_5, "field 'headTopIv25'");
        view = finder.findRequiredView(source, R.id.head_top_iv_2_6, "field 'headTopIv26'");
        target.headTopIv26 = finder.castView(view, R.id.head_top_iv_2_6, "field 'headTopIv26'");
        view = finder.findRequiredView(source, R.id.head_floor_2, "field 'headFloor2'");
        target.headFloor2 = finder.castView(view, R.id.head_floor_2, "field 'headFloor2'");
        // Floor 3 has three cell images, which matches the size-3 ivs3 array.
        view = finder.findRequiredView(source, R.id.head_top_iv_3_1, "field 'headTopIv31'");
        target.headTopIv31 = finder.castView(view, R.id.head_top_iv_3_1, "field 'headTopIv31'");
        view = finder.findRequiredView(source, R.id.head_top_iv_3_2, "field 'headTopIv32'");
        target.headTopIv32 = finder.castView(view, R.id.head_top_iv_3_2, "field 'headTopIv32'");
        view = finder.findRequiredView(source, R.id.head_top_iv_3_3, "field 'headTopIv33'");
        target.headTopIv33 = finder.castView(view, R.id.head_top_iv_3_3, "field 'headTopIv33'");
        view = finder.findRequiredView(source, R.id.head_floor_3, "field 'headFloor3'");
        target.headFloor3 = finder.castView(view, R.id.head_floor_3, "field 'headFloor3'");
        // Floor 4 has four cell images, which matches the size-4 ivs4 array.
        view = finder.findRequiredView(source, R.id.head_top_iv_4_1, "field 'headTopIv41'");
        target.headTopIv41 = finder.castView(view, R.id.head_top_iv_4_1, "field 'headTopIv41'");
        view = finder.findRequiredView(source, R.id.head_top_iv_4_2, "field 'headTopIv42'");
        target.headTopIv42 = finder.castView(view, R.id.head_top_iv_4_2, "field 'headTopIv42'");
        view = finder.findRequiredView(source, R.id.head_top_iv_4_3, "field 'headTopIv43'");
        target.headTopIv43 = finder.castView(view, R.id.head_top_iv_4_3, "field 'headTopIv43'");
        view = finder.findRequiredView(source, R.id.head_top_iv_4_4, "field 'headTopIv44'");
        target.headTopIv44 = finder.castView(view, R.id.head_top_iv_4_4, "field 'headTopIv44'");
        view = finder.findRequiredView(source, R.id.head_floor_4, "field 'headFloor4'");
        target.headFloor4 = finder.castView(view, R.id.head_floor_4, "field 'headFloor4'");
        // Floor 5 has three cell images, which matches the size-3 ivs5 array.
        view = finder.findRequiredView(source, R.id.head_top_iv_5_1, "field 'headTopIv51'");
        target.headTopIv51 = finder.castView(view, R.id.head_top_iv_5_1, "field 'headTopIv51'");
        view = finder.findRequiredView(source, R.id.head_top_iv_5_2, "field 'headTopIv52'");
        target.headTopIv52 = finder.castView(view, R.id.head_top_iv_5_2, "field 'headTopIv52'");
        view = finder.findRequiredView(source, R.id.head_top_iv_5_3, "field 'headTopIv53'");
        target.headTopIv53 = finder.castView(view, R.id.head_top_iv_5_3, "field 'headTopIv53'");
        view = finder.findRequiredView(source, R.id.head_floor_5, "field 'headFloor5'");
        target.headFloor5 = finder.castView(view, R.id.head_floor_5, "field 'headFloor5'");
    }

    /**
     * Called through ButterKnife.unbind(this) in HomeFragment.onDestroyView. After this runs, code
     * that reaches these fields before the next bind finds null.
     */
    @Override
    public void unbind(T target) {
        // Views that HomeFragment looks up itself with findViewById, such as recycleview and
        // ptrlayout, are not cleared here; only the bound header fields are.
        target.banner_ll = null;
        target.notice_ll = null;
        target.grideScrollview = null;
        target.topicVt = null;
        target.topGride = null;
        target.headTopIv11 = null;
        target.headTopIv12 = null;
        target.headTopIv13 = null;
        target.headTopIv14 = null;
        target.headTopIv15 = null;
        target.headTopIv1 = null;
        target.headBottomIv1 = null;
        target.headTopIv2 = null;
        target.headBottomIv2 = null;
        target.headTopIv3 = null;
        target.headBottomIv3 = null;
        target.headTopIv4 = null;
        target.headBottomIv4 = null;
        target.headTopIv5 = null;
        target.headBottomIv5 = null;
        target.headFloor1 = null;
        target.headTopIv21 = null;
        target.headTopIv22 = null;
        target.headTopIv23 = null;
        target.headTopIv24 = null;
        target.headTopIv25 = null;
        target.headTopIv26 = null;
        target.headFloor2 = null;
        target.headTopIv31 = null;
        target.headTopIv32 = null;
        target.headTopIv33 = null;
        target.headFloor3 = null;
        target.headTopIv41 = null;
        target.headTopIv42 = null;
        target.headTopIv43 = null;
        target.headTopIv44 = null;
        target.headFloor4 = null;
        target.headTopIv51 = null;
        target.headTopIv52 = null;
        target.headTopIv53 = null;
        target.headFloor5 = null;
    }
}
