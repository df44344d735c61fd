/*
 * Binds the address form's views into the fields of an AddressAddActivity, wires the region row
 * and the save button to its onClick, and clears those fields again on unbind. Each view is looked
 * up as required, so binding fails if the layout lacks any of these ids. The string passed with
 * each lookup names the field or method for that failure message.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnerex.wisdom.R;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_address_name, "field 'addAddressName'");
    target.addAddressName = finder.castView(view, R.id.add_address_name, "field 'addAddressName'");
    view = finder.findRequiredView(source, R.id.add_address_phone, "field 'addAddressPhone'");
    target.addAddressPhone = finder.castView(view, R.id.add_address_phone, "field 'addAddressPhone'");
    view = finder.findRequiredView(source, R.id.add_address_region, "field 'addAddressRegion'");
    target.addAddressRegion = finder.castView(view, R.id.add_address_region, "field 'addAddressRegion'");
    view = finder.findRequiredView(source, R.id.region_layout, "field 'regionLayout' and method 'onClick'");
    target.regionLayout = finder.castView(view, R.id.region_layout, "field 'regionLayout'");
    // A DebouncingOnClickListener drops rapid repeat taps. The region row and the save button both
    // go to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_address_address, "field 'addAddressAddress'");
    target.addAddressAddress = finder.castView(view, R.id.add_address_address, "field 'addAddressAddress'");
    view = finder.findRequiredView(source, R.id.add_address_code, "field 'addAddressCode'");
    target.addAddressCode = finder.castView(view, R.id.add_address_code, "field 'addAddressCode'");
    // The save button gets a listener but no field, which is why unbind does not touch it.
    view = finder.findRequiredView(source, R.id.user_save_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.addAddressName = null;
    target.addAddressPhone = null;
    target.addAddressRegion = null;
    target.regionLayout = null;
    target.addAddressAddress = null;
    target.addAddressCode = null;
  }
}
