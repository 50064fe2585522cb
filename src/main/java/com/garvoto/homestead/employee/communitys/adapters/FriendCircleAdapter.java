/*
 * Binds a list of community posts (community_beans) into RecyclerView rows. Each row shows the
 * author's avatar and name, the content, a relative publish time, pinned and hot badges, the names
 * of those who praised it, its comments and an image grid. onBindViewHolder reads the post at the
 * position, fills the shared row fields through makeUserBaseData, and then sets up the
 * type-specific views. Praise and delete taps send POST requests through OkGo: a praise reply
 * updates the bound post and its holder in place, while a successful delete asks the hosting
 * fragment to reload through AdapterRefreshFrag. A separate FriendCircleBean list is read only by
 * the translation callbacks, which redraw visible rows directly instead of rebinding them.
 */
package com.garvoto.homestead.employee.communitys.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.communitys.CommunityFragment;
import com.garvoto.homestead.employee.communitys.beans.FriendCircleBean;
import com.garvoto.homestead.employee.communitys.beans.community_beans;
import com.garvoto.homestead.employee.communitys.enums.TranslationState;
import com.garvoto.homestead.employee.communitys.interfaces.OnItemClickPopupMenuListener;
import com.garvoto.homestead.employee.communitys.interfaces.OnPraiseOrCommentClickListener;
import com.garvoto.homestead.employee.communitys.span.TextMovementMethod;
import com.garvoto.homestead.employee.communitys.utils.SpanUtils;
import com.garvoto.homestead.employee.communitys.utils.TimerUtils;
import com.garvoto.homestead.employee.communitys.utils.Utils;
import com.garvoto.homestead.employee.communitys.widgets.CommentOrPraisePopupWindow;
import com.garvoto.homestead.employee.communitys.widgets.NineGridView;
import com.garvoto.homestead.employee.communitys.widgets.VerticalCommentWidget;
import com.garvoto.homestead.employee.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements OnItemClickPopupMenuListener so the adapter can pass itself to Utils.showPopupMenu
 * when translated text is long-pressed; the copy and collection callbacks only show a toast.
 */
public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.BaseFriendCircleViewHolder>
        implements OnItemClickPopupMenuListener {

    private Context mContext;
    private String token;
    private LayoutInflater mLayoutInflater;
    private List<FriendCircleBean> mFriendCircleBeans;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ImageWatcher mImageWatcher;
    /**
     * Avatar edge in pixels (44dp converted by Utils.dp2px), passed to Glide's override so avatars
     * are decoded at display size.
     */
    private int mAvatarSize;
    /**
     * Shared centerCrop options; avatar loads clone them before adding the size override, so the
     * options handed to NineImageAdapter keep no avatar size.
     */
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private CommentOrPraisePopupWindow mCommentOrPraisePopupWindow;
    private OnPraiseOrCommentClickListener mOnPraiseOrCommentClickListener;
    /**
     * The list actually bound: getItemCount and onBindViewHolder read it. The constructor replaces
     * this empty list with the caller's reference, so later edits the caller makes to that list
     * appear after a notify call.
     */
    private ArrayList<community_beans> beans_arr=new ArrayList<>();
    /**
     * Stays null unless the fragment given to the constructor implements AdapterRefreshFrag; the
     * delete callback calls it without a check.
     */
    private AdapterRefreshFrag adapterRefreshFrag;
    /**
     * The RecyclerView must already have a LinearLayoutManager set, because it is read and cast
     * once here; any other manager throws ClassCastException and a later swap is not seen. The
     * listener fields are filled only when the fragment implements the matching interface.
     */
    public FriendCircleAdapter(Context context, RecyclerView recyclerView, ImageWatcher imageWatcher, ArrayList<community_beans> beans, Fragment fragment) {
        mContext = context;
        mImageWatcher = imageWatcher;
        mRecyclerView = recyclerView;
        mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mAvatarSize = Utils.dp2px(44);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        beans_arr=beans;
        if(fragment instanceof OnPraiseOrCommentClickListener){
            mOnPraiseOrCommentClickListener = (OnPraiseOrCommentClickListener)fragment;
        }
        if(fragment instanceof AdapterRefreshFrag){
            adapterRefreshFrag = (AdapterRefreshFrag)fragment;
        }

    }

    /**
     * Replaces the list used only by the translation callbacks; notifyDataSetChanged still rebinds
     * every row from beans_arr.
     */
    public void setFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the translation list and reports the inserted range as starting at the old size.
     * For example, 10 existing items plus 5 new ones notify start 10, count 5. A null argument is
     * ignored, and an empty one notifies a zero-length range.
     */
    public void addFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(mFriendCircleBeans.size() - friendCircleBeans.size(), friendCircleBeans.size());
        }
    }

    /**
     * Returns null for any unlisted type; with getItemViewType always returning 1, only the
     * image-grid holder is created.
     */
    @Override
    public BaseFriendCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0：纯文字，2：文字加链接，1：文字加图片
        if (viewType == 0) {
            return new OnlyWordViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_only_word, parent, false));
        } else if (viewType == 2) {
            return new WordAndUrlViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_url, parent, false));
        } else if (viewType == 1) {
            return new WordAndImagesViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_images, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseFriendCircleViewHolder holder, final int position) {
        // Skips binding when a stale position lies past the end of beans_arr, such as after the
        // list shrinks before a notify.
        if (holder == null || beans_arr == null || position >= beans_arr.size()) {
            return;
        }
        final community_beans comm_bean = beans_arr.get(position);
        final List<String> urls;
        // TextUtils.isEmpty is true for both null and "", so posts without images get an empty
        // grid. Otherwise the comma-separated field becomes the URL list: "a.jpg,b.jpg" gives
        // ["a.jpg", "b.jpg"]. Arrays.asList returns a fixed-size list.
        if(TextUtils.isEmpty(comm_bean.getImgAddress())){
            urls = new ArrayList<>();
        }else{
             urls = Arrays.asList(comm_bean.getImgAddress().split(","));
        }

        makeUserBaseData(holder, comm_bean,position);

        if (holder instanceof OnlyWordViewHolder) {

        } else if (holder instanceof WordAndUrlViewHolder) {
            ((WordAndUrlViewHolder) holder).layoutUrl.setOnClickListener(v -> Toast.makeText(mContext, "You Click Layout Url", Toast.LENGTH_SHORT).show());

        } else if (holder instanceof WordAndImagesViewHolder) {
            WordAndImagesViewHolder wordAndImagesHolder = (WordAndImagesViewHolder) holder;
            // Opens ImageWatcher on the tapped view with all of the grid's image views and the
            // same URL list, so image and URL indexes line up.
            wordAndImagesHolder.nineGridView.setOnImageClickListener((imageIndex, view) -> mImageWatcher.show((ImageView) view, wordAndImagesHolder.nineGridView.getImageViews(), urls));
            // A new NineImageAdapter is set on every bind, so a recycled grid shows this post's
            // URLs rather than the previous post's.
            wordAndImagesHolder.nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, urls));
        }
    }

    private void setContentShowState(BaseFriendCircleViewHolder holder, community_beans comm_bean) {
    }

    /**
     * Fills the fields every holder type shares and wires the praise, comment, popup and delete
     * taps. The lambdas capture this post, this holder and this position, so they always act on
     * the post bound last.
     */
    private void makeUserBaseData(BaseFriendCircleViewHolder holder, community_beans comm_bean, int position) {


        holder.txtContent.setText(comm_bean.getContent());
        setContentShowState(holder, comm_bean);


            if (comm_bean != null) {
                // In all three status fields the string "0" selects the active look: praised icon,
                // pinned badge shown, hot badge shown.
                if (comm_bean.getPpStatus().equals("0")) {
                    holder.is_praise_icon.setImageResource(R.mipmap.icon_praised);
                } else {
                    holder.is_praise_icon.setImageResource(R.mipmap.community_praise);
                }
                if (comm_bean.getIsTop().equals("0")) {
                    holder.top_image.setVisibility(View.VISIBLE);
                } else {
                    holder.top_image.setVisibility(View.GONE);
                }

                if (comm_bean.getIsHot().equals("0")) {
                    holder.hot_image.setVisibility(View.VISIBLE);
                } else {
                    holder.hot_image.setVisibility(View.GONE);
                }
                holder.txtUserName.setText(comm_bean.getPosterNickName());
                // The clone keeps the shared centerCrop options from picking up the avatar size
                // override.
                Glide.with(mContext)
                        .load(comm_bean.getPosterImgAddress())
                        .apply(mRequestOptions.clone().override(mAvatarSize, mAvatarSize))
                        .transition(mDrawableTransitionOptions)
                        .into(holder.imgAvatar);

            }
        if(comm_bean!=null){
            // getGmtCreate is treated as a millisecond timestamp and turned into a day or hour
            // count by timeStamp2Date.
            String publishTime=timeStamp2Date(comm_bean.getGmtCreate());
            holder.txtSource.setText("分享资源来自哪里");
            holder.txtPublishTime.setText(publishTime);
        }


        // The whole praise-and-comment block is hidden when both lists are empty. The divider
        // shows only when both lists have entries, and each part is shown only when its own list
        // is non-empty.
        if (comm_bean.getPostsPraiseList().size() <= 0 && comm_bean.getPostsReplyList().size() <= 0) {
            holder.layoutPraiseAndComment.setVisibility(View.GONE);
        } else {
            holder.layoutPraiseAndComment.setVisibility(View.VISIBLE);

            if (comm_bean.getPostsPraiseList().size() > 0 && comm_bean.getPostsReplyList().size() > 0) {
                holder.viewLine.setVisibility(View.VISIBLE);
            } else {
                holder.viewLine.setVisibility(View.GONE);
            }

            if (comm_bean.getPostsPraiseList().size() > 0) {
                holder.txtPraiseContent.setVisibility(View.VISIBLE);
                holder.txtPraiseContent.setText(comm_bean.getPraiseSpan());
            } else {
                holder.txtPraiseContent.setVisibility(View.GONE);
            }

            if (comm_bean.getPostsReplyList().size() > 0) {
                holder.verticalCommentWidget.setVisibility(View.VISIBLE);
                // The false argument is passed straight to VerticalCommentWidget.addComments along
                // with the post's prepared comment beans.
                holder.verticalCommentWidget.addComments(comm_bean.getCommentBeans(), false);
            } else {
                holder.verticalCommentWidget.setVisibility(View.GONE);
            }

        }
        // One request serves both praise and unpraise. The server's reply message decides which
        // happened, and the bean and holder are then edited locally so the row updates without a
        // reload.
        holder.praise_click.setOnClickListener(v -> {
            OkGo.post("https://community.example/api/employee/addPostsPraise")
                    .params("token", SharePreUtils.getUtils().getToken())
                    .params("account", SharePreUtils.getUtils().getAccount())
                    .params("pId", comm_bean.getPId() + "")
                    .params("pAccount", SharePreUtils.getUtils().getAccount())
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            if (jsonObject.getBoolean("success")) {
                                Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                // Runs the translation flow for this position; it acts only when
                                // the FriendCircleBean list holds that index.
                                onItemClickTranslation(position);
                                //根据返回消息判断是点赞还是取消点赞

                                if (jsonObject.getString("msg").contains("取消")) {

                                    // Removes the current user's praise entries, matched by
                                    // comparing names with the stored true name rather than by
                                    // account.
                                    for (int i = 0; i < comm_bean.getPostsPraiseList().size(); i++) {
                                        if (comm_bean.getPostsPraiseList().get(i).getPAccountName().equals(SharePreUtils.getUtils().getTrueName())) {
                                            comm_bean.getPostsPraiseList().remove(i);
                                        }
                                    }
                                    // The praise span is rebuilt from the edited list, because the
                                    // text view shows the cached span and not the list itself.
                                    comm_bean.setPraiseSpan(SpanUtils.makePraiseSpan_now(mContext, comm_bean.getPostsPraiseList()));
                                    holder.txtPraiseContent.setText(comm_bean.getPraiseSpan());
                                    holder.is_praise_icon.setImageResource(R.mipmap.community_praise);
                                    if(comm_bean.getPostsPraiseList().size()==0)
                                    {
                                        holder.txtPraiseContent.setVisibility(View.GONE);
                                    }
                                    else
                                    {
                                        holder.txtPraiseContent.setVisibility(View.VISIBLE);
                                    }

                                    // Recomputes block and divider visibility with the same rules
                                    // used on bind, now that the praise count may have dropped to
                                    // zero.
                                    if (comm_bean.getPostsPraiseList().size() <= 0 && comm_bean.getPostsReplyList().size() <= 0) {
                                        holder.layoutPraiseAndComment.setVisibility(View.GONE);
                                    } else {
                                        holder.layoutPraiseAndComment.setVisibility(View.VISIBLE);

                                        if (comm_bean.getPostsPraiseList().size() > 0 && comm_bean.getPostsReplyList().size() > 0) {
                                            holder.viewLine.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.viewLine.setVisibility(View.GONE);
                                        }
                                    }


                                } else {

                                    // Adds a new praise entry with only the user's name set, which
                                    // is all makePraiseSpan_now needs to show the name at once
                                    // without fetching the post again.
                                    comm_bean.getPostsPraiseList().add(new community_beans.PostsPraiseList());
                                    comm_bean.getPostsPraiseList().get(comm_bean.getPostsPraiseList().size() - 1).setPAccountName(SharePreUtils.getUtils().getTrueName());
                                    comm_bean.setPraiseSpan(SpanUtils.makePraiseSpan_now(mContext, comm_bean.getPostsPraiseList()));
                                     holder.is_praise_icon.setImageResource(R.mipmap.icon_praised);
                                    if (comm_bean.getPostsPraiseList().size() > 0) {
                                        holder.txtPraiseContent.setVisibility(View.VISIBLE);
                                        holder.txtPraiseContent.setText(comm_bean.getPraiseSpan());
                                    }

                                    // After the add the praise list has at least one entry, so
                                    // this branch always shows the block and only the divider
                                    // depends on the reply list.
                                    if (comm_bean.getPostsPraiseList().size() <= 0 && comm_bean.getPostsReplyList().size() <= 0) {
                                        holder.layoutPraiseAndComment.setVisibility(View.GONE);
                                    } else {
                                        holder.layoutPraiseAndComment.setVisibility(View.VISIBLE);

                                        if (comm_bean.getPostsPraiseList().size() > 0 && comm_bean.getPostsReplyList().size() > 0) {
                                            holder.viewLine.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.viewLine.setVisibility(View.GONE);
                                        }
                                    }

                                }


                            }
                        }

                        // Network errors fall through to StringCallback's default handling; the
                        // row is left unchanged.
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }


                    });
        });

        // Forwards the tap to the fragment's listener, which must be non-null here. The static
        // pid_fornow is assigned after onCommentClick returns, so it holds this post's id only for
        // code that reads it later.
        holder.comment_click.setOnClickListener(v -> {
            mOnPraiseOrCommentClickListener.onCommentClick(position, comm_bean,holder);
            CommunityFragment.pid_fornow = comm_bean.getPId()+"";
        });

        // One popup window is created lazily and reused by all rows, so each tap rebinds its
        // listener and position. A tap while it is showing closes it instead of reopening it.
        // Nothing happens unless the context is an Activity.
        holder.imgPraiseOrComment.setOnClickListener(v -> {
            if (mContext instanceof Activity) {
                if (mCommentOrPraisePopupWindow == null) {
                    mCommentOrPraisePopupWindow = new CommentOrPraisePopupWindow(mContext);
                }
                mCommentOrPraisePopupWindow.setOnPraiseOrCommentClickListener(mOnPraiseOrCommentClickListener)
                        .setCurrentPosition(position);
                if (mCommentOrPraisePopupWindow.isShowing()) {
                    mCommentOrPraisePopupWindow.dismiss();
                } else {
                    mCommentOrPraisePopupWindow.showPopupWindow(v);
                }
            }
        });
        holder.txtLocation.setText(comm_bean.getComName());

        // The delete action is offered only on the user's own posts. INVISIBLE rather than GONE
        // keeps the row layout the same for every post.
        if(comm_bean.getAccount().equals(SharePreUtils.getUtils().getAccount())){
            holder.tv_delete_my_community.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.tv_delete_my_community.setVisibility(View.INVISIBLE);
        }

        // On success the fragment reloads the whole list instead of the adapter removing the item,
        // so positions come back from the server.
        holder.tv_delete_my_community.setOnClickListener(v -> {
              OkGo.post("https://community.example/api/employee/deletePosts")
                .params("token", SharePreUtils.getUtils().getToken())
                .params("account", SharePreUtils.getUtils().getAccount())
                .params("pId", comm_bean.getPId() + "")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getBoolean("success")) {
                            adapterRefreshFrag.refreshFriendCircle();
                            Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // Failure replies are expected to carry their message under "error",
                            // while success replies use "msg".
                            Toast.makeText(mContext, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }


                });
        });
    }

    /**
     * Toggles between full content and a four-line preview, changing the label to match.
     */
    private void setTextState(BaseFriendCircleViewHolder holder, boolean isSpread) {
        if (isSpread) {
            holder.txtContent.setMaxLines(Integer.MAX_VALUE);
            holder.txtState.setText("收起");
        } else {
            holder.txtContent.setMaxLines(4);
            holder.txtState.setText("全文");
        }
    }

    @Override
    public int getItemCount() {
        return beans_arr == null ? 0 : beans_arr.size();
    }

    // 所有条目都按图文类型显示
    @Override
    public int getItemViewType(int position) {
        // Every position maps to the image-grid holder; posts with no images bind an empty URL
        // list to the grid.
        return 1;
    }

    @Override
    public void onItemClickCopy(int position) {
        Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks the item CENTER and redraws its visible row as "translating". When TimerUtils fires
     * the callback, it marks the item END and shows the item's content span as the result. The
     * bounds check is repeated inside the callback because the list can be replaced while it
     * waits.
     */
    @Override
    public void onItemClickTranslation(int position) {

        if (mFriendCircleBeans != null && position < mFriendCircleBeans.size()) {
            //数据提供开始翻译转态
            mFriendCircleBeans.get(position).setTranslationState(TranslationState.CENTER);

            //控件进行翻译中操作
            notifyTargetItemView(position, TranslationState.CENTER, null);

            //模拟翻译过程
            TimerUtils.timerTranslation(() -> {
                if (mFriendCircleBeans != null && position < mFriendCircleBeans.size()) {
                    //数据提供结束翻译状态
                    mFriendCircleBeans.get(position).setTranslationState(TranslationState.END);

                    //控件进行翻译结束操作
                    notifyTargetItemView(position, TranslationState.END, mFriendCircleBeans.get(position).getContentSpan());
                }
            });
        }
    }

    /**
     * Sets the START state, which hides the translation area of the visible row.
     */
    @Override
    public void onItemClickHideTranslation(int position) {
        if (mFriendCircleBeans != null && position < mFriendCircleBeans.size()) {
            mFriendCircleBeans.get(position).setTranslationState(TranslationState.START);

            notifyTargetItemView(position, TranslationState.START, null);
        }
    }

    /**
     * START hides the translation layout. CENTER shows the tag and the "translating" text with the
     * result hidden. Any other state shows the divider and the given span, fades it in when
     * withAnimation is true, and adds a long-press menu.
     */
    private void updateTargetItemContent(int position, BaseFriendCircleViewHolder holder, TranslationState state, SpannableStringBuilder spannableStringBuilder, boolean withAnimation) {
        if (state == TranslationState.START) {
            holder.layoutTranslation.setVisibility(View.GONE);
        } else if (state == TranslationState.CENTER) {
            holder.layoutTranslation.setVisibility(View.VISIBLE);
            holder.divideLine.setVisibility(View.GONE);
            holder.translationTag.setVisibility(View.VISIBLE);
            holder.translationDesc.setText(R.string.translating);
            holder.txtTranslationContent.setVisibility(View.GONE);

            Utils.startAlphaAnimation(holder.translationDesc, withAnimation);

        } else {
            holder.layoutTranslation.setVisibility(View.VISIBLE);
            holder.divideLine.setVisibility(View.VISIBLE);
            holder.translationTag.setVisibility(View.GONE);
            holder.translationDesc.setText(R.string.translated);
            holder.txtTranslationContent.setVisibility(View.VISIBLE);
            holder.txtTranslationContent.setText(spannableStringBuilder);

            Utils.startAlphaAnimation(holder.txtTranslationContent, withAnimation);

            holder.txtTranslationContent.setOnLongClickListener(v -> {
                // Passing END lets the popup menu offer actions that fit text that has already
                // been translated.
                Utils.showPopupMenu(mContext, this, position, v, TranslationState.END);
                return true;
            });
        }
    }

    /**
     * Only a row on screen has a view, so an off-screen position changes its bean's state and
     * nothing else. The holder is fetched from the RecyclerView so that updates reach the exact
     * visible row without a rebind.
     */
    private void notifyTargetItemView(int position, TranslationState state, SpannableStringBuilder spannableStringBuilder) {
        View view = mLayoutManager.findViewByPosition(position);

        if (view != null) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(view);

            if (viewHolder instanceof BaseFriendCircleViewHolder) {
                updateTargetItemContent(position, (BaseFriendCircleViewHolder) viewHolder, state, spannableStringBuilder, true);
            }
        }
    }

    @Override
    public void onItemClickCollection(int position) {
        Toast.makeText(mContext, "已收藏", Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up every shared row view once when the holder is created; all three layouts must
     * contain these ids for the lookups to find them.
     */
    public static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imgAvatar;
        public TextView txtUserName;
        public TextView txtContent;
        public TextView txtState;
        public TextView txtPraiseContent;
        public TextView txtSource;
        public TextView txtPublishTime;
        public ImageView imgPraiseOrComment;
        public TextView txtLocation;
        public LinearLayout layoutPraiseAndComment;
        public View viewLine;
        public VerticalCommentWidget verticalCommentWidget;
        public TextView txtTranslationContent;
        public View divideLine;
        public ImageView translationTag;
        public TextView translationDesc;
        public LinearLayout layoutTranslation;
        public TextView tv_delete_my_community;
        public LinearLayout praise_click;
        public LinearLayout comment_click;

        public ImageView hot_image;
        public ImageView top_image;
        public ImageView is_praise_icon;


        public BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            verticalCommentWidget = itemView.findViewById(R.id.vertical_comment_widget);
            txtUserName = itemView.findViewById(R.id.txt_user_name);
            txtPraiseContent = itemView.findViewById(R.id.praise_content);
            viewLine = itemView.findViewById(R.id.view_line);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtSource = itemView.findViewById(R.id.txt_source);
            txtPublishTime = itemView.findViewById(R.id.txt_publish_time);
            imgPraiseOrComment = itemView.findViewById(R.id.img_click_praise_or_comment);
            txtLocation = itemView.findViewById(R.id.txt_location);
            tv_delete_my_community=itemView.findViewById(R.id.tv_delete_my_community);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtState = itemView.findViewById(R.id.txt_state);
            txtTranslationContent = itemView.findViewById(R.id.txt_translation_content);
            layoutTranslation = itemView.findViewById(R.id.layout_translation);
            layoutPraiseAndComment = itemView.findViewById(R.id.layout_praise_and_comment);
            divideLine = itemView.findViewById(R.id.view_divide_line);
            translationTag = itemView.findViewById(R.id.img_translating);
            translationDesc = itemView.findViewById(R.id.txt_translation_desc);
            praise_click = itemView.findViewById(R.id.praise_click);
            comment_click = itemView.findViewById(R.id.comment_click);
            hot_image=itemView.findViewById(R.id.hot_image);
            top_image=itemView.findViewById(R.id.top_image);
            // Installs TextMovementMethod so the clickable spans in the praise line can receive
            // taps.
            txtPraiseContent.setMovementMethod(new TextMovementMethod());
            is_praise_icon=itemView.findViewById(R.id.is_praise_icon);
        }
    }

    static class OnlyWordViewHolder extends BaseFriendCircleViewHolder {

        public OnlyWordViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class WordAndUrlViewHolder extends BaseFriendCircleViewHolder {
        LinearLayout layoutUrl;

        public WordAndUrlViewHolder(View itemView) {
            super(itemView);
            // Only the link layout has this view; its tap shows a toast.
            layoutUrl = itemView.findViewById(R.id.layout_url);
        }
    }

    static class WordAndImagesViewHolder extends BaseFriendCircleViewHolder {
        NineGridView nineGridView;

        public WordAndImagesViewHolder(View itemView) {
            super(itemView);
            // The grid whose images and click listener are set on every bind.
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
        }
    }

    /**
     * Implemented by the hosting fragment to reload the post list after a post is deleted.
     */
    public interface AdapterRefreshFrag {
        void refreshFriendCircle();
    }

    // 传入毫秒时间戳，返回“几天前”或“几小时前”
    public String timeStamp2Date(long timestamp){
        // Integer division truncates both units. For example, a 90,000,000 ms gap is 90,000 s,
        // which gives "1天前", while a 7,200,000 ms gap is 7,200 s and under a day, so it gives
        // "2小时前". Gaps under an hour give "0小时前".
        long time=new Date().getTime();
        Long seconds=(time-timestamp)/1000;
        if(seconds/(24*60*60)>=1)

        {

            return seconds/(24*60*60)+"天前";

        }

        else
        {
            return seconds/(60*60)+"小时前";


        }




    }


}
