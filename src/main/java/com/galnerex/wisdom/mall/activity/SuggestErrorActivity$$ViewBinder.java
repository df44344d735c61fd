/*
 * Connects SuggestErrorActivity's annotated fields to the views of its layout and wires their
 * clicks, in the form ButterKnife's ViewBinder expects. bind looks up each id in source through
 * the finder, casts the view to the field's type and assigns it on target; the seven reason rows
 * and the submit button each get a debouncing listener that forwards to target.onViewClicked,
 * which then switches on the view id. unbind clears every field that bind set, so the activity
 * keeps no view references afterwards. The ids, field names and set of clickable views here must
 * match the @Bind and @OnClick annotations on the activity.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class SuggestErrorActivity$$ViewBinder<T extends SuggestErrorActivity> implements ButterKnife.ViewBinder<T> {
		@Override
		public void bind(final ButterKnife.Finder finder, final T target, Object source) {
				View view;
				// Each row follows the same three steps: its checkbox, its label, then the row
				// container, which is also the click target; the index in each id matches the
				// field suffix, so row 1 binds cb_1, tv_1 and ll_1.
				view = finder.findRequiredView(source, R.id.cb_1, "field 'cb1'");
				target.cb1 = finder.castView(view, R.id.cb_1, "field 'cb1'");
				view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
				target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
				view = finder.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
				target.ll1 = finder.castView(view, R.id.ll_1, "field 'll1'");
				// DebouncingOnClickListener drops further clicks until the main thread has run its
				// next posted message, so a rapid double tap reaches onViewClicked once; p0 is the
				// clicked row, whose id tells onViewClicked which checkbox to toggle.
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
				view = finder.findRequiredView(source, R.id.cb_2, "field 'cb2'");
				target.cb2 = finder.castView(view, R.id.cb_2, "field 'cb2'");
				view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
				target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
				view = finder.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
				target.ll2 = finder.castView(view, R.id.ll_2, "field 'll2'");
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
				view = finder.findRequiredView(source, R.id.cb_3, "field 'cb3'");
				target.cb3 = finder.castView(view, R.id.cb_3, "field 'cb3'");
				view = finder.findRequiredView(source, R.id.tv_3, "field 'tv3'");
				target.tv3 = finder.castView(view, R.id.tv_3, "field 'tv3'");
				view = finder.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
				target.ll3 = finder.castView(view, R.id.ll_3, "field 'll3'");
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
				view = finder.findRequiredView(source, R.id.cb_4, "field 'cb4'");
				target.cb4 = finder.castView(view, R.id.cb_4, "field 'cb4'");
				view = finder.findRequiredView(source, R.id.tv_4, "field 'tv4'");
				target.tv4 = finder.castView(view, R.id.tv_4, "field 'tv4'");
				view = finder.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
				target.ll4 = finder.castView(view, R.id.ll_4, "field 'll4'");
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
				view = finder.findRequiredView(source, R.id.cb_5, "field 'cb5'");
				target.cb5 = finder.castView(view, R.id.cb_5, "field 'cb5'");
				view = finder.findRequiredView(source, R.id.tv_5, "field 'tv5'");
				target.tv5 = finder.castView(view, R.id.tv_5, "field 'tv5'");
				view = finder.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onViewClicked'");
				target.ll5 = finder.castView(view, R.id.ll_5, "field 'll5'");
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
				view = finder.findRequiredView(source, R.id.cb_6, "field 'cb6'");
				target.cb6 = finder.castView(view, R.id.cb_6, "field 'cb6'");
				view = finder.findRequiredView(source, R.id.tv_6, "field 'tv6'");
				target.tv6 = finder.castView(view, R.id.tv_6, "field 'tv6'");
				view = finder.findRequiredView(source, R.id.ll_6, "field 'll6' and method 'onViewClicked'");
				target.ll6 = finder.castView(view, R.id.ll_6, "field 'll6'");
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
				view = finder.findRequiredView(source, R.id.cb_7, "field 'cb7'");
				target.cb7 = finder.castView(view, R.id.cb_7, "field 'cb7'");
				view = finder.findRequiredView(source, R.id.tv_7, "field 'tv7'");
				target.tv7 = finder.castView(view, R.id.tv_7, "field 'tv7'");
				view = finder.findRequiredView(source, R.id.ll_7, "field 'll7' and method 'onViewClicked'");
				target.ll7 = finder.castView(view, R.id.ll_7, "field 'll7'");
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
				// The free-text field is bound without a click listener; the activity watches its
				// text changes itself.
				view = finder.findRequiredView(source, R.id.et_other, "field 'etOther'");
				target.etOther = finder.castView(view, R.id.et_other, "field 'etOther'");
				// The submit button forwards to the same onViewClicked, whose switch sends it to
				// the validation step.
				view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
				target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
				view.setOnClickListener(new DebouncingOnClickListener() {
						@Override
						public void doClick(View p0) {
								target.onViewClicked(p0);
						}
				});
		}

		@Override
		public void unbind(T target) {
				target.cb1 = null;
				target.tv1 = null;
				target.ll1 = null;
				target.cb2 = null;
				target.tv2 = null;
				target.ll2 = null;
				target.cb3 = null;
				target.tv3 = null;
				target.ll3 = null;
				target.cb4 = null;
				target.tv4 = null;
				target.ll4 = null;
				target.cb5 = null;
				target.tv5 = null;
				target.ll5 = null;
				target.cb6 = null;
				target.tv6 = null;
				target.ll6 = null;
				target.cb7 = null;
				target.tv7 = null;
				target.ll7 = null;
				target.etOther = null;
				target.submitTv = null;
		}
}
