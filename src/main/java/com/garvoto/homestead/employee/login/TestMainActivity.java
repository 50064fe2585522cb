/*
 * Fills a vertical RecyclerView with a selectable HouseTreeAdapter and loads it with forty
 * placeholder community names. onCreate wires up the list and adapter, then posts a delayed
 * showList(0). showList runs adapter.unSelect, hands the adapter a fresh list built by getCurList,
 * and refreshes it.
 */
package com.garvoto.homestead.employee.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.adapter.HouseTreeAdapter;
import com.garvoto.homestead.employee.bean.HouseTreeBean;

import java.util.ArrayList;
import java.util.List;

public class TestMainActivity extends AppCompatActivity {

    private HouseTreeAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_main);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HouseTreeAdapter(this);
        adapter.setSelectable(true);
        recyclerView.setAdapter(adapter);

        // The first load is posted to the RecyclerView's queue and runs on the main thread about
        // 100 ms after onCreate, not inside it.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                showList(0);
            }
        }, 100);
    }

    private void showList(int index) {

        // unSelect runs before the new list is set, and notifyDataSetChanged runs after it, so the
        // RecyclerView redraws every row from the replaced data.
        adapter.unSelect();

        adapter.setDataSource(getCurList());

        adapter.notifyDataSetChanged();

        // Only a positive index scrolls; 0, the value onCreate passes, leaves the list where it
        // is.
        if(index > 0){

            recyclerView.scrollToPosition(index);
        }
    }

    private List<HouseTreeBean> getCurList() {

        // Four names repeat ten times, forty entries in all, and each becomes one bean with only
        // its name set.
        String[] names = new String[]{"示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区",
                "示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区","示例小区","样本小区","测试小区","演示小区"};

        List<HouseTreeBean> list = new ArrayList<>();

        for (String name : names){

            HouseTreeBean bean = new HouseTreeBean();
            bean.setName(name);
            list.add(bean);
        }
        return list;
    }
}
