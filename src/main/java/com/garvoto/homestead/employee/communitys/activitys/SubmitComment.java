/*
 * Builds a one-field text form in code, and a tap on the button posts the trimmed text with the
 * stored token and account. The reply body is parsed as JSON. A true success shows its msg and
 * finishes the activity. Any other reply shows its error and keeps the typed text on screen for
 * another try.
 */
package com.garvoto.homestead.employee.communitys.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garvoto.homestead.employee.communitys.utils.Utils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发布: publishes a text post to the community feed and closes when the server accepts it. The
 * views are built in code. The feed shows the post after its next refresh.
 */
public class SubmitComment extends AppCompatActivity {
    private static final String ADD_POSTS_URL = "https://community.example/api/employee/addPosts";
    private EditText mEditContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布");
        // 12 dp converted to pixels so the padding scales with screen density; the same value is
        // used on all four sides.
        int padding = Utils.dp2px(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        mEditContent = new EditText(this);
        mEditContent.setHint("这一刻的想法...");
        // Keeps the cursor and hint at the top of the five-line box instead of centred vertically.
        mEditContent.setGravity(Gravity.TOP);
        mEditContent.setMinLines(5);
        root.addView(mEditContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button publish = new Button(this);
        publish.setText("发布");
        // Each tap calls publish, which makes its own empty check before sending anything.
        publish.setOnClickListener(v -> publish());
        root.addView(publish, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Sends the text of the post; an empty text sends nothing. On success the server's msg is shown
     * and the screen closes, otherwise its error is shown.
     */
    private void publish() {
        // Trimmed so text made only of spaces or line breaks counts as empty and is refused.
        String content = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Token and account are read from SharePreUtils at the moment of sending, so they reflect
        // whatever login is stored then.
        OkGo.post(ADD_POSTS_URL)
                .params("token", SharePreUtils.getUtils().getToken())
                .params("account", SharePreUtils.getUtils().getAccount())
                .params("comNo", "")
                .params("content", content)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is read as a JSON object with a boolean success field and msg
                        // or error strings.
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Only a true success closes the screen; otherwise the typed text stays
                        // for editing.
                        if (jsonObject.getBoolean("success")) {
                            Toast.makeText(SubmitComment.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(SubmitComment.this, jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
