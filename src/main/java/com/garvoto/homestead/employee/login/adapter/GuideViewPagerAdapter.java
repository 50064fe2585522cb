/*
 * Pages a ViewPager through a caller-supplied list of ImageViews, one page per view.
 * instantiateItem adds the view at that position to the container and returns that same view as
 * the page key. isViewFromObject compares that key by identity, and destroyItem removes it.
 */
package com.garvoto.homestead.employee.login.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;

public class GuideViewPagerAdapter extends PagerAdapter {

    private LinkedList<ImageView> dataSource;
    private MyOnClickListener listener;

    public GuideViewPagerAdapter(LinkedList<ImageView> dataSource,MyOnClickListener listener) {
        this.dataSource = dataSource;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        return dataSource != null ? dataSource.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Each page is the caller's own ImageView instance, not a new one; addView throws if that
        // view still has a parent, so destroyItem must have removed it first.
        final ImageView imageView = dataSource.get(position);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicks on guide pages are consumed without further action.
            }
        });


        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * Callback type taken by the constructor and stored in listener.
     */
    public interface MyOnClickListener{

        void myOnClick(View v);
    }

}
