/*
 * Fills CollectionActivtiy's four text fields and its image upload widget from the inflated
 * layout, and unbind sets all five back to null. Each id goes through findRequiredView and then
 * castView, which fail with the quoted field description if the view is missing or has another
 * type. The target fields are package-private, which lets this binder in the same package assign
 * them directly.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.widget.UploadImageLayout;

public class CollectionActivtiy$$ViewBinder<T extends com.galnerex.wisdom.mall.activity.CollectionActivtiy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_et, "field 'titleEt'");
    target.titleEt = (EditText) finder.castView(view, R.id.title_et, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'contentEt'");
    target.contentEt = (EditText) finder.castView(view, R.id.content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = (EditText) finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = (EditText) finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.upload_image, "field 'uploadImage'");
    target.uploadImage = (UploadImageLayout) finder.castView(view, R.id.upload_image, "field 'uploadImage'");
  }

  @Override public void unbind(T target) {
    target.titleEt = null;
    target.contentEt = null;
    target.addressEt = null;
    target.phoneEt = null;
    target.uploadImage = null;
  }
}
