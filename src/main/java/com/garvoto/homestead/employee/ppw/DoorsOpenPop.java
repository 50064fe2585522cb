/*
 * Shows a popup listing the door-access machines of one community, fetched from the server with
 * the id given to the constructor. initView finds the views, sets up a four-column grid and then
 * starts the request. The reply is parsed into InitDoorsBean, which puts the community name and
 * door password into the header and either fills the list or shows the empty-state text. The close
 * button dismisses the popup and then reports the click through onCancelBtnClick on the listener,
 * if one is set.
 */
package com.garvoto.homestead.employee.ppw;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.hxy_baseproject.base.ErrorBean;
import com.example.hxy_baseproject.http.HostType;
import com.example.hxy_baseproject.http.RetrofitManager;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garvoto.homestead.employee.Api;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.adapter.DoorsAdapter;
import com.garvoto.homestead.employee.base.BasePopWindow;
import com.garvoto.homestead.employee.bean.InitDoorsBean;
import com.garvoto.homestead.employee.bean.OpenDoorBean;

import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DoorsOpenPop extends BasePopWindow<DoorsOpenPop.MyPopupWindowOnClickListener>
        implements View.OnClickListener, DoorsAdapter.MyOnItemClickListener {

    /**
     * Holds the machines shown in the grid; the reply's machines are appended with addAll rather
     * than replacing what is already here.
     */
    private List<InitDoorsBean.Machines> dataSource = new LinkedList<>();
    private RecyclerView bottom_recycler;
    private DoorsAdapter adapter;
    private TextView tv_com_name, tv_close, tv_no_item;

    /**
     * Community id, inserted into the request path in initData.
     */
    private String id;

    public DoorsOpenPop(String id) {
        super();
        this.id = id;
    }

    @Override
    protected int getAnimationId() {
        return R.style.popwin_anim_style;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.doors_ppw;
    }

    @Override
    protected void initView(View view) {

        // Views must be found before initData runs, because the request callbacks write to these
        // fields.
        bottom_recycler = (RecyclerView) view.findViewById(R.id.bottom_recycler);
        tv_com_name = (TextView) view.findViewById(R.id.tv_com_name);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_no_item = (TextView) view.findViewById(R.id.tv_no_item);

        initRecycler();

        initData();
    }

    private void initRecycler() {
        // Four columns, scrolling vertically; for example, six machines fill one row of four and a
        // second row of two.
        bottom_recycler.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
    }

    private void initData() {

        // For example, id "12" gives "v1/community/12/machines"; the host comes from the
        // HostType.INTELLIGENT_HOST Retrofit instance.
        String url = "v1/community/" + id + "/machines";

        // The request runs on an io thread, and its results are delivered on the main thread so
        // the callbacks can touch views directly.
        RetrofitManager.getInstance(HostType.INTELLIGENT_HOST).getRetrofit()
                .create(Api.class)
                .initDoors(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The raw exception text is toasted first, and a second, more specific
                        // message follows.
                        UIUtils.showToast(e + "");

                        // For HTTP errors, the error body is parsed as ErrorBean and its msg is
                        // shown; if reading or parsing fails, the exception message is shown
                        // instead.
                        if (e instanceof retrofit2.adapter.rxjava.HttpException
                                || e instanceof retrofit2.HttpException) {
                            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
                            ResponseBody body = httpException.response().errorBody();
                            try {
                                ErrorBean errorBean = new Gson().fromJson(body.string(), ErrorBean.class);
                                UIUtils.showToast(errorBean.getMsg());
                            } catch (Exception ee) {
                                UIUtils.showToast(e.getMessage());
                            }

                        } else {
                            UIUtils.showToast(e.getMessage());
                        }


                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        InitDoorsBean initDoorsBean = new Gson().fromJson(jsonObject, InitDoorsBean.class);

                        // For example, community name "A" and password "1234" give "A（门禁密码：1234）".
                        tv_com_name.setText(SharePreUtils.getUtils().getComName() + "（门禁密码：" + initDoorsBean.getPassword() + "）");

                        // An empty machine list hides the grid and shows tv_no_item in its place.
                        if (initDoorsBean.getMachines().size() > 0) {

                            dataSource.addAll(initDoorsBean.getMachines());

                            adapter.notifyDataSetChanged();


                        } else {
                            bottom_recycler.setVisibility(View.GONE);
                            tv_no_item.setVisibility(View.VISIBLE);


                        }


                    }
                });

    }

    @Override
    protected void addListener() {
        super.addListener();
        tv_close.setOnClickListener(this);
    }

    /**
     * The popup is dismissed before the listener check, so the close button closes it even when no
     * listener is set.
     */
    @Override
    public void onClick(View v) {
        //Popwindow消失
        if (getPopupWindow() != null)
            getPopupWindow().dismiss();
        if (getListener() == null)
            return;
        switch (v.getId()) {
            case R.id.tv_close:
                //监听的是popwindow中的Cancel控件,那么就回调第一个方法Cancel
                getListener().onCancelBtnClick(v, this);
                break;
        }
    }

    @Override
    public void onDoorsItemClick(View v, OpenDoorBean.ListBean.DeviceListBean data) {
    }

    /**
     * popwindow对外公开的监听接口
     */
    public interface MyPopupWindowOnClickListener {
        void onCancelBtnClick(View view, BasePopWindow confirmPopWindow);

        void onDoorsClick(View view, InitDoorsBean.Machines data, BasePopWindow confirmPopWindow);
    }
}
