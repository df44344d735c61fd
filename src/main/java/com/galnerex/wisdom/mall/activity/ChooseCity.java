/*
 * Lets the user drill down through a region tree loaded from Realm and returns the picked
 * province, city and district to the caller. processLogic copies the root region and shows its
 * children, and each tap either goes one level deeper or finishes. The lists current and names
 * always describe the level on screen, and picked holds the path of regions tapped so far.
 * showLevel needs the adapter that setListener creates, so setListener must have run before
 * processLogic.
 */
package com.galnerex.wisdom.mall.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galnerex.wisdom.R;
import com.galnerex.wisdom.mall.bean.RegionsBean;
import com.solrebex.mytoolslibrary.base.BaseActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 省 → 市 → 区 选择, 地区表取自 Realm (根节点 id 1)
 */
public class ChooseCity extends BaseActivity {

    private TextView pathTv;
    private ListView listView;
    private ArrayAdapter<String> adapter;
    /**
     * Display names for the adapter, kept index-aligned with current so a tapped position maps to
     * the same region in both lists.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Regions shown at the current level.
     */
    private List<RegionsBean> current = new ArrayList<>();
    /**
     * Regions picked so far: province, then city.
     */
    private List<RegionsBean> picked = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_choose_city);
    }

    @Override
    protected void findViewById() {
        setTopTitle("选择地区");
        pathTv = (TextView) findViewById(R.id.choose_city_path);
        listView = (ListView) findViewById(R.id.choose_city_list);
    }

    @Override
    protected void setListener() {
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RegionsBean bean = current.get(position);
                List<RegionsBean> children = bean.getRegions();
                // A tap goes deeper only while fewer than two regions are picked and the tapped
                // one has children. Any other tap finishes. For example, after tapping a province
                // and then a city, picked has size 2, so the next tap returns even if that
                // district has children.
                if (picked.size() < 2 && children != null && !children.isEmpty()) {
                    picked.add(bean);
                    showLevel(children);
                } else {
                    onChose(bean);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the tree from the Realm, so the regions stay readable after the
        // Realm is closed on the next line.
        RegionsBean root = realm.copyFromRealm(realm.where(RegionsBean.class).equalTo("id", 1).findFirst());
        realm.close();
        showLevel(root.getRegions());
    }

    private void showLevel(List<RegionsBean> regions) {
        current.clear();
        current.addAll(regions);
        names.clear();
        for (RegionsBean bean : regions) {
            names.add(bean.getName());
        }
        adapter.notifyDataSetChanged();
        // Scrolls back to the top so a new level does not open at the previous level's scroll
        // position.
        listView.setSelection(0);
        StringBuilder path = new StringBuilder();
        for (RegionsBean bean : picked) {
            path.append(bean.getName()).append(" ");
        }
        // The path shows only the picked ancestors, each followed by a space. Before the first
        // pick, a prompt to choose a province is shown instead.
        pathTv.setText(picked.isEmpty() ? "请选择省份" : path.toString());
    }

    /**
     * Returns province, city and district as extras "1", "2", "3" with result code 400. A branch
     * with fewer levels repeats its last region so all three are set.
     */
    private void onChose(RegionsBean bean) {
        // Traced for a province whose city has no children: picked is [P] and bean is C, so pro is
        // P, city is C and the district extra is also C. With nothing picked, all three extras are
        // bean.
        RegionsBean pro = picked.isEmpty() ? bean : picked.get(0);
        RegionsBean city = picked.size() > 1 ? picked.get(1) : bean;
        Intent intent = new Intent();
        intent.putExtra("1", pro);
        intent.putExtra("2", city);
        intent.putExtra("3", bean);
        setResult(400, intent);
        finish();
    }
}
