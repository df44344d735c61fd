/*
 * Renders news-feed rows, choosing one of four item layouts from each item's show_type and filling
 * the tag label, title, a source/read-count/date line and up to three images. The constructor
 * opens the default Realm instance, and every bind queries it to grey out the titles of items that
 * already have a read record. The base adapter takes the view type from getDefItemViewType, picks
 * the layout with getLayoutIdType and then calls bindData, so one show_type value drives both the
 * layout and the image handling. The owner must call destory to close the Realm.
 */
package com.galnerex.wisdom.infomation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.infomation.bean.InfomationBean;
import com.galnerex.wisdom.infomation.bean.InfomationReadBean;
import com.galnerex.wisdom.mall.bean.ImagesBean;
import com.galnerex.wisdom.mall.utils.SmileUtils;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;

import io.realm.Realm;

import java.util.List;

public class InfomationAdapter extends RecyclerAdapter<InfomationBean.ListBean> {

    private Realm realm;

    public InfomationAdapter(Context context, List<InfomationBean.ListBean> list) {
        super(context, list);
        realm=Realm.getDefaultInstance();
    }

    @Override
    protected int getLayoutIdType(int viewType) {
        // Any view type other than 1, 2 or 3 falls back to the text-only layout, because id starts
        // at type 0 and the switch has no default.
        int id = R.layout.infomation_item_type_0;
        switch (viewType) {
            case 0://text
                id = R.layout.infomation_item_type_0;
                break;
            case 1://三张图
                id = R.layout.infomation_item_type_1;
                break;
            case 2://大图
                id = R.layout.infomation_item_type_2;
                break;
            case 3://小图
                id = R.layout.infomation_item_type_3;
                break;
        }
        return id;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, InfomationBean.ListBean item, int position) {
        TextView tag_tv = holder.findViewById(R.id.tag_tv);
        int tag = item.getTag();
        setTag(tag_tv, tag);

        TextView title_tv = holder.findViewById(R.id.title_tv);
        if ("forum".equals(item.getType())) {
            title_tv.setText(SmileUtils.getSmiledText(mContext, item.getTitle()));
        } else {
            title_tv.setText(item.getTitle());
        }
        // The item id must be numeric text, because parseInt throws NumberFormatException
        // otherwise. Items already read get #999999 and unread items get #404245.
        title_tv.setTextColor(Color.parseColor(getTextClolor(Integer.parseInt(item.getId()))));
        // For example, source X, click count 120 and pubdate P give "X  阅读120  P", with two spaces
        // between the parts.
        StringBuilder builder = new StringBuilder();
        builder.append(item.getSource())
                .append("  ")
                .append("阅读" + item.getClick_count())
                .append("  ")
                .append(item.getPubdate());
        holder.setText(R.id.bottom_text, builder.toString());

        int type = item.getShow_type();
        List<ImagesBean> imagelist = item.getImages();
        // The same show_type chose the layout, so each case looks up the image views of its own
        // layout. Type 0 and unknown types bind no images.
        switch (type) {
            case 1://三张图
                ImageView[] imageViews = new ImageView[]{
                        (ImageView) holder.findViewById(R.id.iv_1),
                        (ImageView) holder.findViewById(R.id.iv_2),
                        (ImageView) holder.findViewById(R.id.iv_3)};
                if (imagelist != null) {
                    int size = imagelist.size();
                    // All three slots are always visited so a recycled row hides views left over
                    // from its last item. With two images, iv_1 and iv_2 show them and iv_3 is set
                    // GONE. Images past the third are ignored.
                    for (int i = 0; i < 3; i++) {
                        if (i < size) {
                            holder.dispayImage(getImageUrl(imagelist.get(i).getUrl()), imageViews[i], R.drawable.default_image_360_360);
                            imageViews[i].setVisibility(View.VISIBLE);
                        } else {
                            imageViews[i].setVisibility(View.GONE);
                        }
                    }
                } else {
                    for (ImageView imageView : imageViews) {
                        imageView.setVisibility(View.GONE);
                    }
                }
                break;
            case 2://大图

                ImageView bigimage = holder.findViewById(R.id.iv_big);
                // Only the first image is used. A null or empty list hides the view so a recycled
                // row doesn't keep showing a stale image.
                if (imagelist != null && !imagelist.isEmpty()) {
                    bigimage.setVisibility(View.VISIBLE);
                    holder.dispayImage(getImageUrl(imagelist.get(0).getUrl()), bigimage, R.drawable.default_image_360_360);
                } else {
                    bigimage.setVisibility(View.GONE);
                }
                LinearLayout vr_ll = holder.findViewById(R.id.vr_ll);
                String realType = item.getType();
                if ("pano".equals(realType)) {
                    vr_ll.setVisibility(View.VISIBLE);
                } else {
                    vr_ll.setVisibility(View.GONE);
                }
                break;
            case 3://右边的小图
                ImageView iv_right = holder.findViewById(R.id.iv_right);
                if (imagelist != null && !imagelist.isEmpty()) {
                    iv_right.setVisibility(View.VISIBLE);
                    holder.dispayImage(getImageUrl(imagelist.get(0).getUrl()), iv_right, R.drawable.default_image_360_360);
                } else {
                    iv_right.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return mItems.get(position).getShow_type();
    }

    private String getImageUrl(String url) {
        return url;
    }

    /**
     * Tag 1 shows the ad label and tag 2 the pinned label, each with its own colour and outline
     * background. Any other value hides the view. Both shown cases set VISIBLE explicitly because
     * the recycled view may have been hidden on its last bind.
     */
    private void setTag(TextView tag_tv, int tag) {
        if (tag==1) {//广告
            tag_tv.setTextColor(mContext.getResources().getColor(R.color.v3_font_l_blue));
            tag_tv.setBackgroundResource(R.drawable.tag_ad_line_bk);
            tag_tv.setVisibility(View.VISIBLE);
            tag_tv.setText("广告");
        } else if (tag==2) {//置顶
            tag_tv.setBackgroundResource(R.drawable.tag_top_line_bk);
            tag_tv.setTextColor(mContext.getResources().getColor(R.color.primary_color));
            tag_tv.setVisibility(View.VISIBLE);
            tag_tv.setText("置顶");
        } else {
            tag_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the Realm opened in the constructor. After this, binding any row would query a closed
     * Realm, so call it only once the adapter is no longer displayed.
     */
    public void destory() {
        if (realm!=null) {
            realm.close();
        }
    }

    private String getTextClolor(int id) {
        // Only the existence of a read record with this id matters; none of its fields are read.
        InfomationReadBean results = realm.where(InfomationReadBean.class).equalTo("id", id).findFirst();
        if (results != null) {
            return "#999999";
        }
        return "#404245";
    }
}
