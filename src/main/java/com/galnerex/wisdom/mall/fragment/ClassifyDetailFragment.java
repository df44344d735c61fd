/*
 * Shows a grid of subcategories. The parent fragment pushes a category's children in through
 * getData, and tapping a cell opens goods search for that child's id.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.SearchGoodsActivity;
import com.galnerex.wisdom.mall.adapter.ClassifyExpendAdpater;
import com.galnerex.wisdom.mall.bean.ClassifyBean;
import com.solrebex.mytoolslibrary.base.BaseFmt;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailFragment extends BaseFmt {
    private List<ClassifyBean.DataBean.ChildrenBean> list = new ArrayList<>();
    private GridView listView;
    private ClassifyExpendAdpater myAdapter = null;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The context is captured here for the adapter that getData creates later.
        context = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_classify_detail, null);
        }
        listView = (GridView) rootView.findViewById(R.id.photo_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(getActivity(), SearchGoodsActivity.class);
                // The id goes out as a String extra, so id 15 becomes "15".
                intent.putExtra("cateid", "" + list.get(position).getId());
                startActivity(intent);
            }
        });

        return rootView;
    }


    /**
     * Copies mlist into the owned list instead of keeping the caller's reference. It creates the
     * adapter on the first call and only notifies it afterwards. listView must already exist, so
     * this has to run after onCreateView. A null mlist keeps the old items but still scrolls the
     * grid back to the top.
     */
    public void getData(List<ClassifyBean.DataBean.ChildrenBean> mlist) {
        if (mlist != null) {
            list.clear();
            list.addAll(mlist);
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            } else {
                myAdapter = new ClassifyExpendAdpater(context, list);
                listView.setAdapter(myAdapter);
            }

        }
        listView.setSelection(0);
    }
}
