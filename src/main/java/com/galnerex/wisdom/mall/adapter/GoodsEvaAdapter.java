/*
 * Binds product reviews into a list, each row showing the reviewer, a grade label, the time and
 * the text. A flagged review replaces the reviewer name with a fixed anonymous label. The numeric
 * grade maps to one of three labels, and setDefaultEmptyView gives a separate layout for a product
 * with no reviews.
 */
package com.galnerex.wisdom.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.EvaBean;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.utils.DateUtil;

import java.util.List;

/**
 * 商品评论列表
 */
public class GoodsEvaAdapter extends RecyclerAdapter<EvaBean.ReviewsBean> {

    public GoodsEvaAdapter(Context ctx, List<EvaBean.ReviewsBean> list) {
        super(ctx, list);
    }

    @Override
    protected int getLayoutIdType(int viewType) {
        return R.layout.comment_item;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, EvaBean.ReviewsBean item, int position) {
        TextView commentUser = (TextView) holder.findViewById(R.id.comment_user);
        TextView commentGrade = (TextView) holder.findViewById(R.id.comment_grade);
        TextView commentTime = (TextView) holder.findViewById(R.id.comment_time);
        // Treats created_at as seconds and turns it into milliseconds. The L suffix makes the
        // product a long, so a seconds value near the int limit does not overflow.
        commentTime.setText(DateUtil.getStringDateLong(item.getCreated_at() * 1000L));
        TextView commentDes = (TextView) holder.findViewById(R.id.comment_des);
        // is_anonymous 0 shows the author's nickname, or an empty name when there is no author
        // object. Any other value shows the anonymous label.
        if (item.getIs_anonymous() == 0) {
            if (item.getAuthor() != null) {
                commentUser.setText(item.getAuthor().getNickname());
            } else {
                commentUser.setText("");
            }
        } else {
            commentUser.setText("匿名评论");
        }
        int grade = item.getGrade();
        // Grade 1 gets the negative label and grade 2 the neutral one. Every other value,
        // including 0 or anything above 2, falls through to the positive label.
        if (grade == 1) {
            commentGrade.setText("差评");
        } else if (grade == 2) {
            commentGrade.setText("中评");
        } else {
            commentGrade.setText("好评");
        }
        commentDes.setText(item.getContent());
    }


    @Override
    public View setDefaultEmptyView(ViewGroup parent) {
        return mInflater.inflate(R.layout.no_comments_layout,parent,false);
    }
}
