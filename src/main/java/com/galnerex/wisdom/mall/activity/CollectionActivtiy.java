/*
 * Form screen with title, content, address and phone fields and an image upload limited to a
 * single image. ButterKnife fills the fields in loadViewLayout, and findViewById then sets the
 * image limit on the bound widget. processLogic sets the title bar text together with an action
 * button.
 */
package com.galnerex.wisdom.mall.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.widget.UploadImageLayout;

/**
 * 类描述:收藏店铺
 */

public class CollectionActivtiy extends BaseActivity{


    @Bind(R.id.title_et)
    EditText titleEt;
    @Bind(R.id.content_et)
    EditText contentEt;
    @Bind(R.id.address_et)
    EditText addressEt;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.upload_image)
    UploadImageLayout uploadImage;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.collection_shop);
        ButterKnife.bind(this);
    }

    @Override
    protected void findViewById() {
        uploadImage.setLimitSize(1);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        setTopTitle("开通全景名片", "开通", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hides the soft keyboard before the base class tears the activity down.
        hideSoftInput(this);
        super.onDestroy();
    }
}
