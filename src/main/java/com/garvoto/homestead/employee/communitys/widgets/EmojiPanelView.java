/*
 * Builds its own views in code: an input row with an EditText, an emoji toggle and a 发送 button,
 * above an eight-column emoji GridView, with the whole panel GONE at first. initEmojiPanel fills
 * the grid. showEmojiPanel records the post, its row holder and a context, and sendComment copies
 * these when 发送 is pressed. On a successful OkGo request the JSON reply is parsed, the new reply
 * is appended to the post locally, the comment spans are rebuilt through DataCenter, the row's
 * comment area is refreshed and the panel closes. The soft keyboard and the emoji grid take turns:
 * showing one hides the other.
 */
package com.garvoto.homestead.employee.communitys.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garvoto.homestead.employee.communitys.CommunityFragment;
import com.garvoto.homestead.employee.communitys.adapters.FriendCircleAdapter;
import com.garvoto.homestead.employee.communitys.beans.community_beans;
import com.garvoto.homestead.employee.communitys.others.DataCenter;
import com.garvoto.homestead.employee.communitys.utils.Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Comment box of the feed: a text field, an emoji button that opens a grid of emoji to insert,
 * and 发送. Hidden until showEmojiPanel opens it for a post. 发送 posts the comment for the post
 * whose comment button was tapped (CommunityFragment.pid_fornow); on success the comment is
 * added to that post and its row, and the box closes.
 */
public class EmojiPanelView extends LinearLayout {
    /**
     * Reply endpoint; the form fields sent to it are token, account, pId and content.
     */
    private static final String ADD_REPLY_URL = "https://community.example/api/employee/addPostsReply";
    private EditText mEditText;
    private GridView mEmojiGrid;
    /**
     * Post of the last showEmojiPanel call, kept with its holder and context below; all three are
     * null until the panel is first opened.
     */
    private community_beans mCommunityBean;
    private FriendCircleAdapter.BaseFriendCircleViewHolder mHolder;
    private Context mContext;

    public EmojiPanelView(Context context) {
        super(context);
        init();
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        int padding = Utils.dp2px(6);

        LinearLayout inputRow = new LinearLayout(getContext());
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(padding, padding, padding, padding);
        mEditText = new EditText(getContext());
        mEditText.setHint("评论");
        // Width 0 with weight 1 gives the field whatever width the emoji and send buttons leave.
        inputRow.addView(mEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView emojiButton = new TextView(getContext());
        emojiButton.setText("\u263A");
        emojiButton.setTextSize(24);
        emojiButton.setPadding(padding, 0, padding, 0);
        emojiButton.setOnClickListener(v -> toggleEmojiGrid());
        inputRow.addView(emojiButton);
        TextView sendButton = new TextView(getContext());
        sendButton.setText("发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setBackgroundColor(Color.parseColor("#1AAD19"));
        sendButton.setPadding(padding * 2, padding, padding * 2, padding);
        sendButton.setOnClickListener(v -> sendComment());
        inputRow.addView(sendButton);
        addView(inputRow);

        mEmojiGrid = new GridView(getContext());
        mEmojiGrid.setNumColumns(8);
        mEmojiGrid.setVisibility(GONE);
        // The grid keeps a fixed 200 dp height whenever it is shown.
        addView(mEmojiGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(200)));

        // The panel starts hidden; in this class only showEmojiPanel makes it visible.
        setVisibility(GONE);
    }

    public void initEmojiPanel(List<String> emojiDataSources) {
        mEmojiGrid.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, emojiDataSources));
        // The emoji goes in at the cursor; getSelectionStart is −1 when there is no selection, and
        // Math.max turns that into 0, the front of the text.
        mEmojiGrid.setOnItemClickListener((parent, view, position, id) ->
                mEditText.getText().insert(Math.max(0, mEditText.getSelectionStart()), emojiDataSources.get(position)));
    }

    /**
     * Opens the box for the post, or closes it when it is already open for that post. Without a
     * post (the praise/comment popup knows only the position) nothing opens.
     */
    public void showEmojiPanel(int position, community_beans communityBean, FriendCircleAdapter.BaseFriendCircleViewHolder holder, Context context) {
        if (communityBean == null) {
            return;
        }
        // The post is compared by identity: a second tap for the same object closes the panel,
        // while another post just retargets the open panel.
        if (getVisibility() == VISIBLE && communityBean == mCommunityBean) {
            hideEmojiPanel();
            return;
        }
        mCommunityBean = communityBean;
        mHolder = holder;
        mContext = context;
        setVisibility(VISIBLE);
        // The field takes focus before showSoftInput, since the input method only opens for a
        // focused view; the grid is hidden so the keyboard takes its place.
        mEditText.requestFocus();
        mEmojiGrid.setVisibility(GONE);
        getInputMethodManager().showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideEmojiPanel() {
        mEmojiGrid.setVisibility(GONE);
        setVisibility(GONE);
        getInputMethodManager().hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private void toggleEmojiGrid() {
        if (mEmojiGrid.getVisibility() == VISIBLE) {
            mEmojiGrid.setVisibility(GONE);
            getInputMethodManager().showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // The keyboard is hidden before the grid appears, so the two never share the space at
            // once.
            getInputMethodManager().hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            mEmojiGrid.setVisibility(VISIBLE);
        }
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void sendComment() {
        // Because of trim, input made only of whitespace sends nothing.
        final String content = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // These values are copied when 发送 is pressed, so a later showEmojiPanel for another post
        // does not change which post and row the reply lands on when the answer arrives.
        final community_beans communityBean = mCommunityBean;
        final FriendCircleAdapter.BaseFriendCircleViewHolder holder = mHolder;
        final Context context = mContext;
        final String account = SharePreUtils.getUtils().getAccount();
        OkGo.post(ADD_REPLY_URL)
                .params("token", CommunityFragment.token_fornow)
                .params("account", account)
                .params("pId", CommunityFragment.pid_fornow)
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // On a false success flag the server's error text is toasted, and the
                        // typed text and the open panel stay as they are.
                        if (!jsonObject.getBoolean("success")) {
                            Toast.makeText(context, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        // The new reply is built locally from the sent account, the stored true
                        // name and the sent content, not from the response body.
                        community_beans.PostsReplyList reply = new community_beans.PostsReplyList();
                        reply.setRAccount(account);
                        reply.setRAccountName(SharePreUtils.getUtils().getTrueName());
                        reply.setContent(content);
                        communityBean.getPostsReplyList().add(reply);
                        // All comment beans are rebuilt from the full reply list, so the spans
                        // stay in step with it.
                        communityBean.setCommentBeans(DataCenter.makeCommentBeans_now(context, communityBean.getPostsReplyList()));
                        holder.layoutPraiseAndComment.setVisibility(VISIBLE);
                        // The divider is shown only when there is praise above the comments.
                        holder.viewLine.setVisibility(communityBean.getPostsPraiseList().size() > 0 ? VISIBLE : GONE);
                        holder.verticalCommentWidget.setVisibility(VISIBLE);
                        // addComments reuses the existing rows and adds one, and with true every
                        // row fades in, not only the new one.
                        holder.verticalCommentWidget.addComments(communityBean.getCommentBeans(), true);
                        // The field is cleared only after a successful send.
                        mEditText.setText("");
                        hideEmojiPanel();
                    }
                });
    }
}
