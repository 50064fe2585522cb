/*
 * Checks the community tab's feed against the local backend. openFeed logs in, taps the tab and
 * stores the tab fragment's RecyclerView in list. rows, the helpers and both tests then read that
 * field. rows waits until the adapter has items, then measures and lays out the list by hand so
 * its rows exist as child views to inspect. Each action is checked through the toast it raises,
 * and the published post is confirmed by asking the backend's post list directly instead of
 * reading the screen.
 */
package com.garvoto.homestead.employee.communitys;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;
import com.garvoto.homestead.employee.communitys.activitys.SubmitComment;
import com.garvoto.homestead.employee.mission.MissionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 居管家 tab lists the posts; a praise is added and taken back; the user's own post is
 * deleted; a new post is published.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFeedTest {

    /**
     * Set only by openFeed, so openFeed must run before rows or any test code uses it.
     */
    private RecyclerView list;

    /** The shown rows after the feed has loaded (the pull-to-refresh runs on delays). */
    private List<View> rows() {
        // Advancing the looper clock by one second runs the pull-to-refresh's delayed callbacks;
        // waitFor then waits in real time for the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The width is fixed at 1080 px and the height is capped at 10000 px, so every row of a
        // short feed gets a child view; rows below that height would be missing from the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int praiseIcon(View row) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the icon can
        // be compared with mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.is_praise_icon)).getDrawable()).getCreatedFromResId();
    }

    private static void tapAndWait(View button, String toast) {
        // The check passes only when the latest toast equals the expected text; a different or
        // missing toast fails once waitFor's limit runs out.
        button.performClick();
        TestEnv.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in and opens the 居管家 tab. */
    private MainActivity openFeed() {
        MainActivity main = MissionScreens.login("13800000001");
        main.findViewById(R.id.ll_Housekeeper).performClick();
        MissionScreens.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a CommunityFragment's RecyclerView is kept; if no such fragment is added, list
            // stays unset.
            if (f instanceof CommunityFragment) list = f.getView().findViewById(R.id.recycler_view);
        }
        return main;
    }

    @Test
    public void aRefreshWithoutNetworkEndsWithAnEmptyListAndTheNextOneLoads() {
        openFeed();
        // The RecyclerView's parent is the pull-to-refresh frame whose refresh is triggered below.
        PtrClassicFrameLayout frame = (PtrClassicFrameLayout) list.getParent();
        assertFalse(rows().isEmpty());
        // Child 0 of the frame is read as the refresh header, whose text changes once a refresh
        // completes.
        TextView header = (TextView) frame.getChildAt(0);
        // Inside offline, the refresh goes to a closed port, and the wait ends when the header
        // shows its completion text.
        TestEnv.offline(() -> {
            frame.autoRefresh(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestEnv.waitFor(() -> "刷新完成".equals(header.getText().toString()));
        });
        // The layout is repeated here without rows(), because rows() waits for items and would
        // fail on the cleared list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(0, list.getChildCount());                    // no rows left over the cleared list
        // Back online, a second refresh must fill the list again, and rows() waits for that.
        frame.autoRefresh(true);
        assertFalse(rows().isEmpty());
    }

    @Test
    public void postsListedPraisedUnpraisedOwnPostDeletedAndNewOnePublished() {
        MainActivity main = openFeed();

        List<View> rows = rows();
        // The seed feed has two posts: the user's own post comes first, with a delete button and
        // the top image, and the other post's delete button is invisible.
        assertEquals(2, rows.size());
        View own = rows.get(0), other = rows.get(1);
        assertEquals("本周六上午物业开放日，欢迎业主来访。", text(own, R.id.txt_content));
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_delete_my_community).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.top_image).getVisibility());
        assertEquals("小区的樱花开了，欢迎大家来拍照。", text(other, R.id.txt_content));
        assertEquals(View.INVISIBLE, other.findViewById(R.id.tv_delete_my_community).getVisibility());
        // The praise line is a heart followed by the names of the users who praised the post.
        assertEquals("\u2665 芳芳", text(other, R.id.praise_content));
        assertEquals(R.mipmap.community_praise, praiseIcon(other));

        // A praise appends the current user's name after a comma and switches to the praised icon;
        // the second tap removes the name and restores the first icon.
        tapAndWait(other.findViewById(R.id.praise_click), "点赞成功");
        assertEquals("\u2665 芳芳, 王经理", text(other, R.id.praise_content));
        assertEquals(R.mipmap.icon_praised, praiseIcon(other));
        tapAndWait(other.findViewById(R.id.praise_click), "取消点赞成功");
        assertEquals("\u2665 芳芳", text(other, R.id.praise_content));
        assertEquals(R.mipmap.community_praise, praiseIcon(other));

        // Deleting the own post leaves one row, the other post; the earlier row views are stale,
        // so rows() is read again.
        tapAndWait(own.findViewById(R.id.tv_delete_my_community), "删除成功");
        rows = rows();
        assertEquals(1, rows.size());
        assertEquals("小区的樱花开了，欢迎大家来拍照。", text(rows.get(0), R.id.txt_content));

        main.findViewById(R.id.publish_click).performClick();
        // The publish tap starts SubmitComment, which is built from the intent that main queued.
        SubmitComment submit = Robolectric.buildActivity(SubmitComment.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The form's fields are found by position under the content root: child 0 is the text
        // field and child 1 is the send button, so reordering that layout breaks this lookup.
        ViewGroup form = (ViewGroup) ((ViewGroup) submit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("电梯今天检修完毕。");
        tapAndWait(form.getChildAt(1), "发布成功");
        assertTrue(submit.isFinishing());
        // The backend's post list is requested with the logged-in user's token, and the test
        // checks that the new text is there.
        assertTrue(MissionScreens.call("POST", "api/employee/getPostsList", "token=" + MissionScreens.enc(SharePreUtils.getUtils().getToken()))
                .toString().contains("电梯今天检修完毕。"));
    }
}
