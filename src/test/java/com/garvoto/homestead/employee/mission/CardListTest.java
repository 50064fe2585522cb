/*
 * Robolectric tests of the work-order card pages inside MainActivity. Each seed account's job
 * decides which tabs appear, and each card shows a stamp text for its order's state. Cards stacked
 * behind the front card show only a strip of it. An empty list shows a placeholder, and a
 * "mission_refresh" broadcast reloads the lists. The MissionScreens helpers log in, find a page by
 * its dispose value, find a card by contact and read its stamp.
 */
package com.garvoto.homestead.employee.mission;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.example.hxy_baseproject.utils.SharePreUtils;
import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.garvoto.homestead.employee.mission.MissionScreens.call;
import static com.garvoto.homestead.employee.mission.MissionScreens.card;
import static com.garvoto.homestead.employee.mission.MissionScreens.idle;
import static com.garvoto.homestead.employee.mission.MissionScreens.login;
import static com.garvoto.homestead.employee.mission.MissionScreens.page;
import static com.garvoto.homestead.employee.mission.MissionScreens.stamp;
import static com.garvoto.homestead.employee.mission.MissionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Work-order card lists: the tabs of the staff's job, their cards and stamps, reloads. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {

    /**
     * Selects a tab and idles, so that its page has loaded before it is read.
     */
    private static void tab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
        idle();
    }

    @Test
    public void workerTabsListTheirOrdersWithStamps() {
        // A worker account gets three tabs: 未确认, 已确认 and 已完成.
        MainActivity main = login("13800000012");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("未确认", tabs.getTabAt(0).getText());
        // The stamp on a card is the state text, with a line break in it.
        assertEquals("已分配\n等候处理", stamp(card(page(main, "undisposed"), "钱十四")));
        tab(main, 1);
        assertEquals("已确认", tabs.getTabAt(1).getText());
        assertEquals("处理完成\n等待用户确认", stamp(card(page(main, "disposed"), "钱十")));
        tab(main, 2);
        assertEquals("已完成", stamp(card(page(main, "finished"), "钱十一")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardsBehindShowOnlyTheirBottomStripBelowTheFrontCard() {
        // This account's undisposed list holds enough cards to stack.
        MainActivity main = login("13800000011");
        ViewGroup stack = page(main, "undisposed").findViewById(R.id.card_list);
        View front = stack.getChildAt(0);
        // The offset step is 10dp in pixels: 10 at density 1, and 20 at density 2.
        int step = Math.round(10 * main.getResources().getDisplayMetrics().density);
        // At least three cards are needed, so that the cap at two steps is reached.
        assertTrue(stack.getChildCount() > 2);
        for (int i = 1; i < stack.getChildCount(); i++) {
            // Child 1 ends one step below the front card, and child 2 and every later child end
            // two steps below it; min caps the offset at 2.
            assertEquals(front.getBottom() + Math.min(i, 2) * step, stack.getChildAt(i).getBottom());
        }
    }

    @Test
    public void emptyListShowsItsPlaceholder() {
        // This account has no undisposed orders, so the placeholder shows and the list is gone.
        MainActivity main = login("13800000014");
        View page = page(main, "undisposed");
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_bg_no_content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.card_list).getVisibility());
    }

    @Test
    public void missionRefreshBroadcastReloadsTheLists() {
        MainActivity main = login("13800000011");
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // This account's job gives different tab labels, 未处理 and 已处理.
        assertEquals("未处理", tabs.getTabAt(0).getText());
        assertEquals("已处理", tabs.getTabAt(1).getText());
        assertEquals("超时\n未分配", stamp(card(page(main, "undisposed"), "钱十五")));

        // Cancels order WO-1115 directly on the server, so the app's lists are stale until they
        // reload.
        call("POST", "staff/work/cancel", "token=" + SharePreUtils.getUtils().getToken() + "&number=WO-1115");
        // The broadcast makes the pages reload, and the idle lets the requests finish.
        main.sendBroadcast(new Intent("mission_refresh"));
        idle();
        // After the reload, the cancelled order's card moves to the handled page with a closed
        // stamp and is gone from the unhandled page.
        assertEquals("工单\n已关闭", stamp(card(page(main, "disposed"), "钱十五")));
        assertNull(text(page(main, "undisposed"), "钱十五"));
    }
}
