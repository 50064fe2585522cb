/*
 * A first-run guide. It shows four full-screen images in a ViewPager, with a row of radio buttons
 * as page indicators. initView builds the adapter around an empty image list, and initData then
 * fills that list, builds one indicator per image and calls notifyDataSetChanged. That call relies
 * on the adapter already existing. onPageSelected keeps the indicators in step with the page. On
 * the last page it hides the indicators and shows the start button. That button saves the
 * installed version and a first-start flag, opens the login screen and closes this one.
 */
package com.garvoto.homestead.employee.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.hxy_baseproject.utils.PackageUtils;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.example.hxy_baseproject.utils.UIUtils;
import com.garvoto.homestead.employee.AppUtils;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.QMBaseActivity;
import com.garvoto.homestead.employee.login.adapter.GuideViewPagerAdapter;

import java.util.LinkedList;

/**
 * 新手引导界面
 */
public class GuideActivity extends QMBaseActivity implements GuideViewPagerAdapter.MyOnClickListener, ViewPager.OnPageChangeListener {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.tvBtn_start)
    TextView tvBtnStart;

    /**
     * Handed to the adapter in aboutViewPager and filled only in initData, which is why initData
     * ends with notifyDataSetChanged.
     */
    private LinkedList<ImageView> imageViews = new LinkedList<>();
    private GuideViewPagerAdapter adapter;


    @Override
    public int setLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();

        aboutViewPager();
        aboutStep();
    }

    private void aboutViewPager() {
        adapter = new GuideViewPagerAdapter(imageViews, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        int[] imgsNormal = {
                R.drawable.welcome_img01,
                R.drawable.welcome_img02,
                R.drawable.welcome_img03,
                R.drawable.welcome_img04
        };

        // Starts the indicator row empty before one radio button per image is added.
        radioGroup.removeAllViews();

        for (int i = 0; i < imgsNormal.length; i++) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(imgsNormal[i]).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);

            // 添加到LinearLayout
            RadioButton radioButton = new RadioButton(this);
            radioButton.setButtonDrawable(android.R.color.transparent);
            // Buttons are added in image order, so the button for page n is child n, which is what
            // getChildAt(position) in onPageSelected relies on.
            radioButton.setId(i);
            // The default radio circle is hidden by the transparent button drawable, and the
            // selector drawable is drawn at the left in its place.
            Drawable drawable = getResources().getDrawable(R.drawable.selector_guide_radiobtn);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.setMargins(UIUtils.dip2px(10), 0, 0, 0);
            radioButton.setLayoutParams(rlp);
            radioGroup.addView(radioButton, rlp);
            // Only the first indicator starts checked, matching the pager's initial page 0.
            radioButton.setChecked(i == 0);
        }

        adapter.notifyDataSetChanged();
    }

    private void putVersionToSp() {
        // SplashActivity compares this saved version with the installed one. Once they match,
        // later launches go straight to login and skip this guide.
        AppUtils.saveVersionCode(PackageUtils.getVersion(this));
        SharePreUtils.getUtils().putBooleanCache("first_start", true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        View child = radioGroup.getChildAt(position);
        // Guards against a position with no indicator child, in which case no button is checked.
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(true);
        }
        // With four images, page 3 hides the indicators and shows the start button; swiping back
        // to pages 0 to 2 reverses this.
        if (position == imageViews.size() - 1) {
            radioGroup.setVisibility(View.INVISIBLE);
            tvBtnStart.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            tvBtnStart.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void myOnClick(View v) {

    }

    private void aboutStep() {
    }

    @OnClick({R.id.tvBtn_start})
    public void onViewClicked() {

        // The version is saved before leaving, so the guide is not shown again on the next launch
        // of the same version.
        putVersionToSp();
        goToLoginActivity();
        finish();
    }

    private void goToLoginActivity() {
        // The caller finishes this activity right after this call, so Back from login does not
        // return to the guide.
        startActivity(new Intent(this, ActivityLogin.class));
    }
}
