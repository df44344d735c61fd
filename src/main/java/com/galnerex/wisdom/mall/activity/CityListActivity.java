/*
 * Lists cities from the Realm region tree sorted by a pinyin key, lets an alphabet bar jump to a
 * letter, and shows the city reported by the location service. processLogic starts the location
 * lookup, then getCityList synchronously flattens the grandchildren of region id 1, keys, sorts
 * and shows them. The location callback finds a region whose name contains the reported city and
 * posts to handler, which writes it into city_tv_now. Picking the current city or a list row
 * returns that RegionsBean under "city" with result code 403.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnerex.wisdom.MyApp;
import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.adapter.CityListAdapter;
import com.galnerex.wisdom.mall.bean.RegionsBean;
import com.galnerex.wisdom.mall.utils.Utils;
import com.galnerex.wisdom.mall.widget.AlphabetInviteScrollBar;
import com.solrebex.mytoolslibrary.base.BaseActivity;
import com.solrebex.mytoolslibrary.utils.ToastUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 类描述:城市列表
 */


public class CityListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView top_left;
    private TextView top_title;
    private TextView city_tv_now;
    private LinearLayout city_ll_history;
    private List<RegionsBean> listCity = new ArrayList<>();
    private AlphabetInviteScrollBar bar;
    private Context context;
    private ListView listView;
    /**
     * Region matched to the located city; it stays null until a match is found, which the
     * current-city click checks before returning it.
     */
    private RegionsBean cityNowBean;
    private CityListAdapter myAdapter;

    /**
     * Keeps the TextView write on the thread that created the activity, whichever thread the
     * location callback runs on.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(cityNowBean!=null){
                city_tv_now.setText(cityNowBean.getName());
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_city);
        context = this;
    }

    @Override
    protected void findViewById() {
        bar = (AlphabetInviteScrollBar) findViewById(R.id.bar);
        bar.setTextView((TextView) findViewById(R.id.select));
        city_tv_now = (TextView) findViewById(R.id.city_tv_now);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_title = (TextView) findViewById(R.id.top_title);
        listView = (ListView) findViewById(R.id.listview);
        top_title.setText("城市列表");
    }

    @Override
    protected void setListener() {
        city_tv_now.setOnClickListener(this);
        top_left.setOnClickListener(this);
        bar.setOnTouchBarListener(new AlphabetInviteScrollBar.OnTouchBarListener() {
            @Override
            public void onTouch(String letter) {
                // A linear scan is enough because listCity is sorted by pyname, so the first match
                // is the top of that letter's group; if no city starts with the letter, the list
                // does not move.
                for (int i = 0; i < listCity.size(); i++) {
                    if (listCity.get(i).getPyname().substring(0, 1).compareToIgnoreCase(letter) == 0) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added to this ListView, so position indexes listCity directly.
                onselectcity(listCity.get(position));
            }
        });

    }

    @Override
    protected void processLogic() {
        getCityNow();
        getCityList();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.city_tv_now:
                if (cityNowBean == null) {
                    ToastUtils.show(context,"暂无定位信息!");
                } else {
                    onselectcity(cityNowBean);
                }
                break;
            case R.id.top_left:
                finish();
                break;
        }

    }


    private void getCityList() {
        // The Realm instance lives only for this call; copyFromRealm detaches the region tree so
        // its items stay usable after realm.close.
        Realm realm = Realm.getDefaultInstance();
        RegionsBean realmResults = realm.where(RegionsBean.class).equalTo("id", 1).findFirst();
        RegionsBean selectList = realmResults != null ? realm.copyFromRealm(realmResults) : null;
        if (selectList != null) {
            for (RegionsBean bean : selectList.getRegions()) {
                for (RegionsBean item : bean.getRegions()) {
                    String name = item.getName();
                    // A name starting with this character gets the fixed key CHONG instead of the
                    // Utils.getPingYin result, so it sorts and indexes under C.
                    if (name.startsWith("重")) {
                        item.setPyname("CHONG");
                    }else{
                        item.setPyname(Utils.getPingYin(name));
                    }
                    listCity.add(item);
                }
            }
        }
        realm.close();
        // Sorting must come before the adapter and the letter lookup, which both assume pyname
        // order; Compre compares the keys ignoring case.
        Collections.sort(listCity,new Compre());
        myAdapter = new CityListAdapter(context,listCity);
        listView.setAdapter(myAdapter);
    }

    public class Compre implements Comparator<RegionsBean>{

        @Override
        public int compare(RegionsBean lhs, RegionsBean rhs) {
            String pyname1 = lhs.getPyname();
            String pyname2 = rhs.getPyname();
            return pyname1.compareToIgnoreCase(pyname2);
        }
    }
    

    /**
     * 获取当前位置
     */
    private void getCityNow() {
        MyApp.getInstance().startLocation(new MyApp.LocationforCityListener() {
            @Override
            public void city(String city) {
                // The callback opens its own Realm instance, since Realm instances are confined to
                // one thread, and closes it after copying any match.
                Realm realm = Realm.getDefaultInstance();
                // Takes whichever region Realm returns first among those whose name contains the
                // reported text, so a partial name can match a broader region.
                RegionsBean realmResults = realm.where(RegionsBean.class).contains("name",city).findFirst();
                if(realmResults!=null){
                    cityNowBean = realm.copyFromRealm(realmResults);
                    handler.sendEmptyMessage(1);
                }
                realm.close();
            }
        });
    }

    /**
     * 回传当前城市
     */
    private void onselectcity(RegionsBean bean) {
        // Ends the activity with result code 403 and the chosen region in the "city" extra.
        Intent intent = new Intent();
        intent.putExtra("city",bean);
        setResult(403,intent);
        finish();
    }
}
