/*
 * Binds each community row of the open-door list: it shows the community name and fills the row's
 * nested RecyclerView with a four-column grid of that community's devices. Devices from five
 * separate lists on the bean are merged into one list and handed to a DoorsAdapter, which reports
 * taps to the listener given through setListener. setListener must be called before rows are
 * bound, since each DoorsAdapter is created with whatever listener is held at that moment.
 */
package com.garvoto.homestead.employee.open_door;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.NetUtil;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.adapter.BaseRecyclerAdapter;
import com.garvoto.homestead.employee.adapter.DoorsAdapter;
import com.garvoto.homestead.employee.adapter.SmartViewHolder;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OpenDoorListAdapter extends BaseRecyclerAdapter<OpenDoorBean.ListBean> {

    /**
     * Kept for building the grid layout managers and DoorsAdapters inside each row.
     */
    private Context context;
    /**
     * Replaced on every bind, so it only holds the adapter of the row bound last.
     */
    private DoorsAdapter doorsAdapter;
    /**
     * Passed into every DoorsAdapter, and null until setListener is called.
     */
    private DoorsAdapter.MyOnItemClickListener listener;

    public OpenDoorListAdapter(Context context, Collection<OpenDoorBean.ListBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context=context;
    }

    public void setListener(DoorsAdapter.MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs for each row as it is shown or recycled, so the layout manager and device adapter are
     * rebuilt each time instead of being reused from the recycled view.
     */
    @Override
    protected void onBindViewHolder(SmartViewHolder holder, OpenDoorBean.ListBean listBean, int position) {

        LinearLayout open_door_community_ll = (LinearLayout) holder.itemView.findViewById(R.id.open_door_community_ll);
        TextView open_door_community = (TextView) holder.itemView.findViewById(R.id.open_door_community);
        open_door_community.setText(listBean.getCommunity_name());
        ImageView open_door_communitylist = (ImageView) holder.itemView.findViewById(R.id.open_door_communitylist);
        RecyclerView open_door_lock_list = (RecyclerView) holder.itemView.findViewById(R.id.open_door_lock_list);

        // Four columns, vertical, not reversed; for example nine devices fill rows of 4, 4 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(context,4,GridLayoutManager.VERTICAL,false);
        open_door_lock_list.setLayoutManager(layoutManager);
        // A fresh list per bind leaves the bean's own lists unchanged; devices appear in the order
        // getDeviceList, getYunDeviceList, getSmallDeviceList, getHuaDeviceList, getHikDeviceList.
        List<OpenDoorBean.ListBean.DeviceListBean> equipmentList = new ArrayList<>();
        // Each of the five getters must return a non-null list, since ArrayList.addAll throws
        // NullPointerException on null.
        equipmentList.addAll(listBean.getDeviceList());
        equipmentList.addAll(listBean.getYunDeviceList());
        equipmentList.addAll(listBean.getSmallDeviceList());
        equipmentList.addAll(listBean.getHuaDeviceList());
        equipmentList.addAll(listBean.getHikDeviceList());
        //添加适配器
        doorsAdapter = new DoorsAdapter(equipmentList, listener, context);
        open_door_lock_list.setAdapter(doorsAdapter);

    }

    private void openDoor(OpenDoorBean.ListBean.DeviceListBean bean) {
        String doorUrl = NetUtil.appendParams(
                "staff/device/open_door",
                "token",
                AppUtils.getUserToken(),
                "device_id",
                bean.getId(),
                "channel",
                2,
                "device_type",
                bean.getDevice_type()
        );
        RetrofitManager.getInstance(HostType.MAIN_HOST)
                .getRetrofit()
                .create(Api.class)
                .initDoors(doorUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(e + "");
                        if (e instanceof HttpException || e instanceof retrofit2.HttpException) {
                            ResponseBody errorBody = ((HttpException) e).response().errorBody();
                            try {
                                String json = errorBody.string();
                                Gson gson = new Gson();
                                BaseBean baseModel = gson.fromJson(json, BaseBean.class);
                                UIUtils.showToast(baseModel.getMessage());
                            } catch (Exception e1) {
                                UIUtils.showToast(e.getMessage());
                            }
                        } else {
                            UIUtils.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Gson gson = new Gson();
                        BaseBean baseModel = gson.fromJson(jsonObject, BaseBean.class);
                        if (baseModel.getCode() == 0) {//请求成功
                            UIUtils.showToast("开门成功");
                        } else {
                            UIUtils.showToast(baseModel.getMessage());
                        }
                    }
                });
    }

}
