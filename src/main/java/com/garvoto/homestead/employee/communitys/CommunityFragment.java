/*
 * Shows a paged feed of community posts with pull-to-refresh and load-more, plus an emoji comment
 * panel, an image viewer and a drop-down menu. The posts list is shared with FriendCircleAdapter,
 * which is wrapped in RecyclerAdapterWithHF. A refresh clears the list and resets the offset to 0.
 * A load-more advances the offset by pageSize. Both go through asyncMakeData, which posts the
 * offset to the server, appends the parsed posts and rebuilds every post's praise and comment
 * views. loadCategory records which kind of request is in flight so the reply stops the right
 * animation.
 */
package com.garvoto.homestead.employee.communitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.communitys.activitys.SubmitComment;
import com.garvoto.homestead.employee.communitys.adapters.FriendCircleAdapter;
import com.garvoto.homestead.employee.communitys.beans.community_beans;
import com.garvoto.homestead.employee.communitys.interfaces.OnPraiseOrCommentClickListener;
import com.garvoto.homestead.employee.communitys.others.DataCenter;
import com.garvoto.homestead.employee.communitys.others.FriendsCircleAdapterDivideLine;
import com.garvoto.homestead.employee.communitys.others.GlideSimpleTarget;
import com.garvoto.homestead.employee.communitys.utils.SpanUtils;
import com.garvoto.homestead.employee.communitys.utils.Utils;
import com.garvoto.homestead.employee.communitys.widgets.EmojiPanelView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class CommunityFragment extends Fragment implements OnPraiseOrCommentClickListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader, FriendCircleAdapter.AdapterRefreshFrag {
    private EmojiPanelView mEmojiPanelView;
    private Disposable mDisposable;
    private FriendCircleAdapter mFriendCircleAdapter;
    private RecyclerAdapterWithHF mAdapter;
    private ImageWatcher mImageWatcher;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mMenuView;
    private PopupWindow mMenuPopWindow;
    private LinearLayout send_message_ll, create_group_ll, add_friend_with_confirm_ll, ll_saoYiSao, community_mode_select, publish_click, top_bar_community;
    View view;
    /**
     * The adapter is built over this exact list, so it must only be changed in place, by clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<community_beans> communitys = new ArrayList<>();

    /**
     * Used only to delay fetches: 150 ms after a refresh starts and 100 ms after load-more fires.
     */
    private Handler handler = new Handler();
    private int loadCategory = 0;  //初始化刷新之类的
    /**
     * A row offset, not a page number: with pageSize 10 it goes 0, 10, 20 as pages load.
     */
    private int startRow = 0;//从第几页开始请求
    private int pageSize = 10;  //一页请求多少
    /**
     * Sent as viewType on load-more; refresh passes the literal 4, so both ask for the same view
     * today.
     */
    private int viewType = 4;

    private PtrClassicFrameLayout ptrClassicFrameLayout;


    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_main_friend_circle, container, false);
        mContext = getActivity();

        mEmojiPanelView = view.findViewById(R.id.emoji_panel_view);
        mEmojiPanelView.initEmojiPanel(DataCenter.emojiDataSources);

        // Inflated with no parent and wrapped in a focusable PopupWindow; all four menu items
        // below do the same thing, which is to refresh the feed and close the menu.
        mMenuView = getActivity().getLayoutInflater().inflate(R.layout.drop_down_menu, null);
        mMenuPopWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        send_message_ll = mMenuView.findViewById(R.id.send_message_ll);
        send_message_ll.setOnClickListener(v -> {
                    ptrClassicFrameLayout.autoRefresh();
                    mMenuPopWindow.dismiss();
                }
        );
        create_group_ll = mMenuView.findViewById(R.id.create_group_ll);
        create_group_ll.setOnClickListener(
                v -> {
                    ptrClassicFrameLayout.autoRefresh();
                    mMenuPopWindow.dismiss();
                }
        );
        add_friend_with_confirm_ll = mMenuView.findViewById(R.id.add_friend_with_confirm_ll);
        add_friend_with_confirm_ll.setOnClickListener(
                v -> {
                    ptrClassicFrameLayout.autoRefresh();
                    mMenuPopWindow.dismiss();
                }
        );
        ll_saoYiSao = mMenuView.findViewById(R.id.ll_saoYiSao);
        ll_saoYiSao.setOnClickListener(
                v -> {
                    ptrClassicFrameLayout.autoRefresh();
                    mMenuPopWindow.dismiss();
                }
        );
        community_mode_select = view.findViewById(R.id.community_mode_select);
        // Toggles the menu: a second tap while it is open closes it.
        community_mode_select.setOnClickListener(v -> showPopWindow());
        publish_click = view.findViewById(R.id.publish_click);

        top_bar_community = view.findViewById(R.id.top_bar_community);

        // Opens the post editor; the feed is not refreshed automatically when that screen closes.
        view.findViewById(R.id.publish_click).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SubmitComment.class);
            startActivity(intent);
        });

//初始化视图
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Every non-idle state, dragging or settling, pauses Glide, so images for
                        // rows passed during a fling are only loaded once the list stops.
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:   // The RecyclerView is not currently scrolling.
                                Glide.with(getActivity()).resumeRequests(); // When scrolling stops, resume Glide load.
                                break;
                            default:
                                Glide.with(getActivity()).pauseRequests(); // While scrolling, pause Glide load.
                                break;
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
        );
        mImageWatcher = view.findViewById(R.id.image_watcher);

//设置布局管理器和分割线
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new FriendsCircleAdapterDivideLine());

//创建适配器，处理点赞、评论业务逻辑
        mFriendCircleAdapter = new FriendCircleAdapter(mContext, recyclerView, mImageWatcher, communitys, this);
//用RecyclerAdapterWithHF包装mFriendCircleAdapter
        mAdapter = new RecyclerAdapterWithHF(mFriendCircleAdapter);
        recyclerView.setAdapter(mAdapter);

        // Passes the status bar height to the image viewer so its content is offset below the
        // status bar.
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(mContext));

        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);

        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);


        ptrClassicFrameLayout = view.findViewById(R.id.test_recycler_view_frame);
        // Triggers the first load 150 ms after the view is created; another identical delayed
        // refresh is posted below, so two refresh requests are queued.
        ptrClassicFrameLayout.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh(true);
                    }
                }, 150
        );

        // Stays off until the first reply re-enables it, so load-more cannot move startRow before
        // page 0 has arrived.
        ptrClassicFrameLayout.setLoadMoreEnable(false);//先关闭auto load more

        // The handler set further down replaces this one before either delayed refresh fires, so
        // the reset-and-fetch version below is the one that runs.
        ptrClassicFrameLayout.setPtrHandler(
                new com.chanven.lib.cptr.PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        asyncMakeData(4);
                                    }
                                }, 150
                        );
                    }
                }
        );

        ptrClassicFrameLayout.postDelayed(
//                这个是刷新当前列表使用的！
                new Runnable() {
                    @Override
                    public void run() {
                        ptrClassicFrameLayout.autoRefresh(true);
                    }
                }, 150
        );

        ptrClassicFrameLayout.setPtrHandler(
//                这个下拉加载的时候会全部刷新列表
                new com.chanven.lib.cptr.PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reset order matters: loadCategory 0 makes the reply
                                        // stop the refresh animation, startRow 0 requests the
                                        // first page, and clearing before the fetch stops the new
                                        // page being appended after old rows.
                                        loadCategory = 0;
                                        startRow = 0;
                                        communitys.clear();
                                        // Tells the adapter right away so it does not keep drawing
                                        // rows that were just cleared.
                                        mFriendCircleAdapter.notifyDataSetChanged();
                                        asyncMakeData(4);
                                    }
                                }, 150
                        );
                    }
                }
        );

        ptrClassicFrameLayout.setOnLoadMoreListener(
                new com.chanven.lib.cptr.loadmore.OnLoadMoreListener() {
                    @Override
                    public void loadMore() {
                        handler.postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        loadCategory = 1;// 加载更多
                                        // The offset moves before the request, e.g. from 10 to 20;
                                        // if the request fails, onError moves it back to 10.
                                        startRow = startRow + pageSize;
                                        asyncMakeData(viewType);
                                    }
                                }, 100
                        );
                    }
                }
        );
        return view;
    }

    /**
     * Static, so every instance shares these values; the token is read again from SharePreUtils
     * before each fetch.
     */
    public static String token_fornow, pid_fornow;

    private void asyncMakeData(int type) {
        // Token and account are read on every call, so a change to the stored login takes effect
        // on the next refresh or page.
        token_fornow = SharePreUtils.getUtils().getToken();
        String account_fornow = SharePreUtils.getUtils().getAccount();
        final String postsUrl = "https://backend.example/api/employee/getPostsList";
        OkGo.post(postsUrl)
                .params("token", token_fornow)
                .params("account", account_fornow)
                .params("comNo", "")
                .params("startRow", startRow)
                .params("pageSize", pageSize)
                .params("viewType", type)
                .execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {

                                JSONObject mJsonObject = JSON.parseObject(s);
                                Boolean success = mJsonObject.getBoolean("success");
                                // The animation is stopped and load-more enabled before success is
                                // checked, so a reply with success false still ends the spinner
                                // and leaves load-more available.
                                if (loadCategory == 0) {
                                    ptrClassicFrameLayout.refreshComplete();//停止刷新动画
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                } else {
                                    ptrClassicFrameLayout.loadMoreComplete(true);//停止loadmore
                                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                                }

                                if (success) {
                                    // Parses the returnValue text as a JSON array of
                                    // community_beans and appends it, so refreshes depend on the
                                    // list having been cleared first.
                                    communitys.addAll(JSON.parseArray(mJsonObject.getString("returnValue"), community_beans.class));
                                    // The loop goes over the whole list, not just the new page, so
                                    // every load-more rebuilds the praise and comment views of all
                                    // earlier posts too.
                                    for (int i = 0; i < communitys.size(); i++) {
//                                        处理点赞列表和评论列表
                                        communitys.get(i).setPraiseSpan(SpanUtils.makePraiseSpan_now(mContext, communitys.get(i).getPostsPraiseList()));
                                        communitys.get(i).setCommentBeans(DataCenter.makeCommentBeans_now(mContext, communitys.get(i).getPostsReplyList()));
                                    }

                                    // A full data-set notify, because the list may have grown and
                                    // every item's spans were rebuilt.
                                    mFriendCircleAdapter.notifyDataSetChanged();

                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // The animation stops as after a reply; a failed page is asked
                                // for again by the next load-more.
                                if (loadCategory == 0) {
                                    ptrClassicFrameLayout.refreshComplete();
                                } else {
                                    ptrClassicFrameLayout.loadMoreComplete(true);
                                    // With pageSize 10, a failed request for row 20 puts startRow
                                    // back to 10, so the next load-more adds 10 and asks for 20
                                    // again.
                                    startRow = startRow - pageSize;
                                }
                            }
                        }
                );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes only when a subscription is present and still live; a null or already-disposed
        // one is left alone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onPraiseClick(final int position) {
        // Only shows a toast; no praise request is sent and the list is not changed.
        Toast.makeText(mContext, "You Click Praise!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommentClick(int position, community_beans communityBean, FriendCircleAdapter.BaseFriendCircleViewHolder holder) {
        // Hands over the position, bean and view holder so the panel can attach the new comment to
        // that post's row.
        mEmojiPanelView.showEmojiPanel(position, communityBean, holder, mContext);
    }

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        // Loads the picture as a Bitmap; GlideSimpleTarget passes the result on to the viewer's
        // LoadCallback.
        Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(lc));
    }

    @Override
    public void onPictureLongPress(ImageView iv, String url, int pos) {
    }

    public void showPopWindow() {
        // These settings are applied again on every toggle, before the popup is shown or
        // dismissed.
        mMenuPopWindow.setTouchable(true);
        mMenuPopWindow.setOutsideTouchable(true);
        // An empty background drawable is set so that outside touches can dismiss the popup, as
        // the platform PopupWindow needs a background for that.
        mMenuPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        if (mMenuPopWindow.isShowing()) {
            mMenuPopWindow.dismiss();
        } else {
//            在顶部栏下方向右偏移弹出
            mMenuPopWindow.showAsDropDown(top_bar_community, 250, 0);
        }

    }

    @Override
    public void refreshFriendCircle() {
        // Called back by the adapter; it starts the same full reset-and-reload as a pull-down and
        // closes the menu whether or not it is open.
        ptrClassicFrameLayout.autoRefresh();
        mMenuPopWindow.dismiss();
    }

}
