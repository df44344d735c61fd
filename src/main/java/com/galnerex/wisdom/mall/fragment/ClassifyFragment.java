/*
 * Builds a two-pane category browser: a ListView of top-level categories beside a
 * ClassifyDetailFragment that shows the selected category's children. onCreateView sets up the
 * title bar, adds the detail fragment, wires the list and calls getData, which fetches categories
 * only while list is empty. On the first successful load the adapter is created and the first
 * category's children are pushed to the detail pane. Later taps push the tapped category's
 * children instead. Showing the fragment again after it was hidden retries the fetch if nothing
 * has loaded yet.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.activity.SearchHomeActivity;
import com.galnerex.wisdom.mall.adapter.ClassifyAdapter;
import com.galnerex.wisdom.mall.bean.ClassifyBean;
import com.galnerex.wisdom.mall.net.BaseCallBack;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.library.okhttp.HttpRequest;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFmt {
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.top_iv_right)
    ImageView top_iv_right;
    @Bind(R.id.top_left)
    ImageView topLeft;
    private LinearLayout top_title;
    private ListView listView;
    private List<ClassifyBean.DataBean> list = new ArrayList<>();
    private ClassifyAdapter myAdapter = null;
    private Context context;
    private ClassifyDetailFragment class_frg;
    /**
     * 是否是从主页跳转而来  true:是
     */
    private boolean isFromMain = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_classify, null);
        }
        ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            // A missing "ismain" key, or no arguments at all, leaves isFromMain true, so the back
            // arrow stays hidden.
            isFromMain = getArguments().getBoolean("ismain", true);
        }

        topTitle.setText("分类");

        top_iv_right.setVisibility(View.VISIBLE);
        top_iv_right.setImageResource(R.drawable.search_tran_icon);

        if (isFromMain) {
            // INVISIBLE rather than GONE keeps the arrow's space, so the title bar layout stays
            // the same in both cases.
            topLeft.setVisibility(View.INVISIBLE);
        } else {
            topLeft.setVisibility(View.VISIBLE);
            // When the fragment is not opened from the main screen, the arrow closes the hosting
            // activity.
            topLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // The detail fragment is added into the class_frg container through the activity's
        // fragment manager and kept in class_frg, so list taps and getData can push children to
        // it.
        class_frg = new ClassifyDetailFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.class_frg, class_frg).commit();

        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before the first load finishes do nothing, and tapping the row already
                // selected is ignored, so the detail pane is refilled only on a real change.
                // notifyDataSetChanged(position) is the adapter's own overload and is given the
                // new position.
                if (myAdapter != null) {
                    int select = myAdapter.getSelect();
                    if (select != position) {
                        name = list.get(position).getName();
                        if (class_frg != null)
                            class_frg.getData(list.get(position).getChildren());
                        myAdapter.notifyDataSetChanged(position);
                    }
                }
            }
        });
        getData();

        return rootView;
    }

    private String name;
    private int classifyID;

    private void getData() {
        // Once categories are loaded, repeated calls such as those from onHiddenChanged send no
        // request.
        if (list.isEmpty()) {
            RequestParams parms = new RequestParams(this);
            HttpRequest.get("http://scrm.shop.example/ecapp/api/get_cate", parms, new BaseCallBack<ClassifyBean>(context) {
                @Override
                protected void onSuccess(ClassifyBean response) {
                    // The raw List from the response is assigned to the typed list without checks.
                    // Null or empty data leaves the previous list, adapter and detail pane
                    // untouched.
                    List data = response.getData();

                    if (data != null && !data.isEmpty()) {
                        List<ClassifyBean.DataBean> listBEAN = data;
                        list.clear();
                        list.addAll(listBEAN);
                        // The first category counts as the initial selection, matching the
                        // children pushed to the detail pane below.
                        name = list.get(0).getName();
                        // An existing adapter is only notified, and the detail pane is filled here
                        // only when the adapter is first created.
                        if (myAdapter != null) {
                            myAdapter.notifyDataSetChanged();
                        } else {
                            myAdapter = new ClassifyAdapter(context, list, classifyID);
                            listView.setAdapter(myAdapter);
                            if (class_frg != null) {
                                class_frg.getData(list.get(0).getChildren());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs only when the fragment becomes visible, and getData sends a request only if list is
        // still empty.
        if (!hidden) {

            getData();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * ButterKnife's binder routes search-icon taps here through a debouncing listener.
     */
    @OnClick(R.id.top_iv_right)
    public void onClick() {
        //搜索
        Intent intent = new Intent(context, SearchHomeActivity.class);
        startActivity(intent);
    }
}
