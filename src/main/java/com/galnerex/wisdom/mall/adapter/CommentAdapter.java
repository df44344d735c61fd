/*
 * Builds each comment of a nested list as a single line of text in one TextView. The line holds
 * the author's name, an optional reply target, and the content with SmileUtils applied. Both names
 * carry a ForegroundColorSpan in the same fixed color, which sets them apart from the content.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.CommentsBean;
import com.galnerex.wisdom.mall.utils.SmileUtils;
import com.galnerex.wisdom.mall.widget.nestfulllistview.NestFullListViewAdapter;
import com.galnerex.wisdom.mall.widget.nestfulllistview.NestFullViewHolder;

import java.util.List;

public class CommentAdapter extends NestFullListViewAdapter<CommentsBean> {

    private Context context;

    public CommentAdapter(Context context, List<CommentsBean> result) {
        super(R.layout.comment_list_item_type_1, result);
        this.context = context;
    }

    @Override
    public void onBind(int pos, CommentsBean bean, NestFullViewHolder holder) {
        TextView name = (TextView) holder.getView(R.id.name);
        String user_name = bean.getUser_name();
        String to_user = bean.getTo_user();
        // Everything after this line only appends, so clearing first stops text from piling up
        // when the same view is bound again.
        name.setText("");
        // user_name must be non-null, because its length sets the end of the color span.
        SpannableStringBuilder style = new SpannableStringBuilder(user_name);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#468ebc")), 0, user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
        name.append(style);
        // With no to_user the line reads "name:content". Otherwise it reads "name 对 target
        // 说:content", marking the comment as addressed to the target user.
        if (TextUtils.isEmpty(to_user)) {
            name.append(":");
        } else {
            name.append("对");
            SpannableStringBuilder tostyle = new SpannableStringBuilder(to_user);
            tostyle.setSpan(new ForegroundColorSpan(Color.parseColor("#468ebc")), 0, to_user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置指定位置文字的颜色
            name.append(tostyle);
            name.append("说:");
        }
        name.append(SmileUtils.getSmiledText(context, bean.getContent()));
    }
}
