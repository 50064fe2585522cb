/*
 * Lets the user drill down a community's house tree one level at a time and then opens
 * ConfirmInfoActivity for the chosen entry. data works as a stack of levels: each successful query
 * pushes a list, and the top list is the one the adapter shows. selectIdxList holds the chosen
 * position for each level, and firstItemList holds a scroll position for each level. Picking an
 * item whose if_parent is 1 queries its children, back pops a level and trims the selections, and
 * next needs one selection for every loaded level. A successful confirmation result is passed on
 * to this screen's caller.
 */
package com.garvoto.homestead.employee.mission_service.intoface.enter_face;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.hxy_baseproject.base.BaseBean;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.adapter.HouseTreeAdapter;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.bean.HouseTreeBean;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenter;
import com.garvoto.homestead.employee.mission_service.presenter.EnterFaceInfoPresenterImpl;
import com.garvoto.homestead.employee.mission_service.view.EnterFaceInfoView;
import com.garvoto.homestead.employee.widget.StepControlView;

import java.util.ArrayList;
import java.util.List;

public class HouseTreeSelectActivity extends QMBaseActivity<EnterFaceInfoPresenter> implements EnterFaceInfoView,
        StepControlView.IOnControlStep,
        AdapterView.OnItemSelectedListener {

    /**
     * Used as the request code when opening ConfirmInfoActivity and matched again in
     * onActivityResult.
     */
    public static final int REQ_CONFIRM = 0x2580;

    /**
     * Stays -1 if the intent carries no communityId, and that value is still sent to the first
     * query.
     */
    private int communityId = -1;
    private String communityName = null;
    private String ownerName = null;
    private String phone = null;

    private HouseTreeAdapter adapter;

    /**
     * Index 0 is the first level and the last entry is the level on screen; lists are pushed in
     * onRequestSuccess and popped in onBackPressed.
     */
    private List<List<HouseTreeBean>> data = new ArrayList<>();

    /**
     * Entry i is a position in data.get(i); onItemSelected trims before adding, so this list is
     * never longer than data.
     */
    private List<Integer> selectIdxList = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.control_step)
    StepControlView control_step;

    /**
     * Holds one entry for each level in data. Each entry is recorded before showList swaps in the
     * new list, so it is a position in the parent level and is used to scroll back when that level
     * is shown again.
     */
    private List<Integer> firstItemList = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_house_tree_select;
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before queryHouseTree is called at the end of this method.
        mPresenter = new EnterFaceInfoPresenterImpl(this);

        control_step.setOnControlStep(this);

        Intent intent = getIntent();
        if(intent != null){
            communityId = intent.getIntExtra("communityId", communityId);
            communityName = intent.getStringExtra("communityName");
            ownerName = intent.getStringExtra("ownerName");
            phone = intent.getStringExtra("phone");
        }

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new HouseTreeAdapter(this);
        adapter.setSelectable(true);
        adapter.setOnItemSelectedListener(this);
        recycler_view.setAdapter(adapter);

        // For later levels the third argument is the selected item's id; here 0 is passed for the
        // first level.
        mPresenter.queryHouseTree(AppUtils.getUserToken(),
                communityId, 0);
    }

    @Override
    public void onRequestSuccess(BaseBean bean, int requestCode) {
        List<HouseTreeBean> list = bean.getDataList(HouseTreeBean.class);
        // A missing list still pushes an empty level, so data and firstItemList grow together and
        // back navigation stays in step.
        if(list == null) list = new ArrayList<>();

        data.add(list);

        // For the first level the adapter is still empty, so this records no usable position and
        // showList later skips the scroll.
        firstItemList.add(linearLayoutManager.findLastVisibleItemPosition());
        showList(0);
    }

    @Override
    public void onRequestError(BaseBean bean, int requestCode) {
    }

    @Override
    public void onRequestError(String message, int requestCode) {
        UIUtils.showToast(message);
    }

    @OnClick({
            R.id.iv_close,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }

    private List<HouseTreeBean> getCurList(){
        // Returns null when nothing is loaded yet; showList hands that straight to the adapter.
        if(data == null || data.size() == 0) return null;
        return data.get(data.size() - 1);
    }

    private void showList(int position){
        // Clears the highlight so that a position chosen on the previous level does not carry over
        // to the new list.
        adapter.unSelect();
        adapter.setDataSource(getCurList());
        adapter.notifyDataSetChanged();
        // Positions of 0 or below, including the value recorded for the first level, leave the
        // scroll where it is.
        if(position > 0) recycler_view.scrollToPosition(position);
    }

    @Override public void onBack() {
        onBackPressed();
    }

    @Override public void onNext() {
        // The counts are equal only when the top level has a chosen item. Example: three levels
        // with selections [2, 0, 5] join the names of those items as "A-B-C".
        if(selectIdxList.size() == data.size()){
            StringBuilder name = new StringBuilder();
            for(int i=0; i<selectIdxList.size(); i++){
                if(name.length() != 0) name.append("-");
                name.append(data.get(i).get(selectIdxList.get(i)).getName());
            }

            // The adapter shows the top level, so this is the item picked on the last level, and
            // its id is sent as the house id.
            HouseTreeBean bean = adapter.getItem(adapter.getSelectIdx());

            ConfirmInfoActivity.openIt(this,
                    phone,
                    ownerName,
                    communityName,
                    communityId,
                    bean.getId(),
                    name.toString(),
                    REQ_CONFIRM
            );
        } else {
            UIUtils.showToast("请先选择楼栋、单元以及房号");
        }
    }

    /**
     * Example: three levels with selections [1, 4, 2] pop to two levels, and the loop trims the
     * selections to [1]. The shown level therefore has no choice and must be picked again.
     */
    @Override public void onBackPressed() {
        // nothing loaded yet (request pending or failed): just leave
        if(data.size() == 0){
            super.onBackPressed();
            return;
        }
        int firstItemPosition = firstItemList.size() == 0 ? 0 : firstItemList.get(firstItemList.size() - 1);
        data.remove(data.size() - 1);
        firstItemList.remove(firstItemList.size() - 1);
        while (selectIdxList.size() > 0 && selectIdxList.size() >= data.size()){
            selectIdxList.remove(selectIdxList.size() - 1);
        }
        // Popping the only level leaves the activity, just as an empty stack does above.
        if(data.size() == 0){
            super.onBackPressed();
        } else {
            showList(firstItemPosition);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancelled confirmation the user stays here and can pick again.
        if(resultCode == RESULT_CANCELED) return;
        switch (requestCode){
            case REQ_CONFIRM:
                // Passes the confirmation data unchanged to this activity's caller.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // When the top level already has a choice, it is replaced. Example: two levels with [3, 1]
        // become [3, 4] after picking position 4, while [3] becomes [3, 4].
        while (selectIdxList.size() > 0 && selectIdxList.size() >= data.size()){
            selectIdxList.remove(selectIdxList.size() - 1);
        }
        selectIdxList.add(position);
        // position indexes the list on screen, which is always the top of the stack.
        HouseTreeBean bean = getCurList().get(position);
        if(bean.getIf_parent() == 1){ // 查下级
            // The reply arrives in onRequestSuccess, which pushes the children as a new level.
            mPresenter.queryHouseTree(AppUtils.getUserToken(),
                    communityId, bean.getId());
        }
    }

    /**
     * The extra keys must match the ones read in initView.
     */
    public static void buildIntent(Intent intent, int communityId,
                                   String communityName,
                                   String ownerName, String phone){

        intent.putExtra("communityId", communityId);
        intent.putExtra("communityName", communityName);
        intent.putExtra("ownerName", ownerName);
        intent.putExtra("phone", phone);
    }

    public static void openIt(Context context,
                              int communityId,
                              String communityName,
                              String ownerName, String phone,
                              int requestCode){
        Intent intent = new Intent(context, HouseTreeSelectActivity.class);
        buildIntent(intent, communityId, communityName,
                ownerName, phone);
        // A request code of 0 or below, or a context that is not an Activity, starts the screen
        // without waiting for a result.
        if(requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
