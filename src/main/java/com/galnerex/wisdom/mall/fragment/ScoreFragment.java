/*
 * Shows a pull-to-refresh list of score history entries, filtered by a type chosen when the
 * fragment is created. show stores the type in the arguments, and onCreateView reads it back and
 * builds an adapter over list. It then hands the refresh layout, the list view and the adapter to
 * a ListRequestHelper. That helper's overrides supply the request address, the status parameter
 * and the history list taken from each ScoreBean response.
 */
package com.galnerex.wisdom.mall.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.ScoreBean;
import com.galnerex.wisdom.mall.net.ListRequestHelper;
import com.solrebex.mytoolslibrary.base.BaseFmt;
import com.solrebex.mytoolslibrary.base.RecyclerAdapter;
import com.solrebex.mytoolslibrary.base.RecyclerViewHolder;
import com.solrebex.mytoolslibrary.library.okhttp.RequestParams;
import com.solrebex.mytoolslibrary.library.refresh.PtrClassicFrameLayout;
import com.solrebex.mytoolslibrary.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ScoreFragment extends BaseFmt {


    private Context context;
    @Bind(R.id.recycleview)
    RecyclerView recycleview;
    @Bind(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    private List<ScoreBean.HistoryBean> list = new ArrayList<>();
    private RecyclerAdapter<ScoreBean.HistoryBean> adapter;
    private int type;

    /**
     * The type travels in the arguments, so onCreateView can read it only on an instance made
     * here; other instances have no arguments to read.
     */
    public static ScoreFragment show(int type) {
        ScoreFragment fragment = new ScoreFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Reuses the fragment_coupon layout, which must contain the recycleview and ptrlayout
            // ids the binder looks up.
            rootView = inflater.inflate(R.layout.fragment_coupon, null);
        }
        ButterKnife.bind(this, rootView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(mLayoutManager);
        type = getArguments().getInt("type");
        adapter = new RecyclerAdapter<ScoreBean.HistoryBean>(context, list) {

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.source_list_item;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, ScoreBean.HistoryBean item, int position) {
                holder.setText(R.id.source_reason,item.getReason());
                // created_at is in seconds, and multiplying by 1000L makes the product a long, so
                // 1500000000 s becomes 1500000000000 ms without overflowing int.
                holder.setText(R.id.source_time,DateUtil.getStringDateLong(item.getCreated_at()*1000L));
                TextView get_source= (TextView) holder.findViewById(R.id.get_source);
                int source=item.getChange();
                // Negative changes already carry their minus sign, so -5 shows as "-5". Zero and
                // positive values get a plus, so 0 shows "+0" and 12 shows "+12", and each case
                // gets its own text color.
                if(source<0){
                    get_source.setText("" + source);
                    get_source.setTextColor(Color.parseColor("#437ef8"));
                }else {
                    get_source.setTextColor(Color.parseColor("#e04b4b"));
                    get_source.setText("+" + source);
                }


            }


        };
        new ListRequestHelper<ScoreBean>(ptrlayout, recycleview, adapter) {
            @Override
            public String getUrl() {

                return "http://api.mall.example/v2/ecapi.score.history.list";
            }

            @Override
            public RequestParams getParms() {
                RequestParams params = new RequestParams(ScoreFragment.this);
                // Type 0 sends an empty status and any other type sends its number as text, so
                // type 2 sends "2".
                params.addFormDataPart("status", type == 0 ? "" : "" + type);
                return params;
            }

            @Override
            public List getList(ScoreBean respone) {
                // Supplies the history entries of each response as the list the helper works with.
                return respone.getHistory();
            }
        };
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unbinding after super clears the bound fields once the view is gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
