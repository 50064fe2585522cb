/*
 * Each test logs in as a seed account whose role decides the bottom button's label and action,
 * opens an order through its card on the Mission tab and taps that button. The result is checked
 * in the order's stored status and trace, read with order(id), and in what the screen and the card
 * show afterwards. status and lastTrace read the backend's copy of an order. popup taps an item in
 * the most recent popup window. row climbs from a name's text view up to its row in the distribute
 * list.
 */
package com.garvoto.homestead.employee.detail;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.bean.IMissionCardBean;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.garvoto.homestead.employee.mission.MissionScreens.back;
import static com.garvoto.homestead.employee.mission.MissionScreens.card;
import static com.garvoto.homestead.employee.mission.MissionScreens.idle;
import static com.garvoto.homestead.employee.mission.MissionScreens.login;
import static com.garvoto.homestead.employee.mission.MissionScreens.open;
import static com.garvoto.homestead.employee.mission.MissionScreens.order;
import static com.garvoto.homestead.employee.mission.MissionScreens.page;
import static com.garvoto.homestead.employee.mission.MissionScreens.shown;
import static com.garvoto.homestead.employee.mission.MissionScreens.stamp;
import static com.garvoto.homestead.employee.mission.MissionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The actions of the detail's bottom button, each from a card of the Mission tab. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderActionsTest {

    private static int status(int id) {
        return order(id).get("status").getAsInt();
    }

    private static String lastTrace(int id) {
        JsonArray trace = order(id).getAsJsonArray("trace");
        // The last entry of the trace array is the most recent action on the order.
        return trace.get(trace.size() - 1).getAsJsonObject().get("content").getAsString();
    }

    /** Taps an item of the popup that is showing. */
    private static void popup(int id) {
        // getLatestPopupWindow returns the last popup created, so the check fails if that popup
        // was already dismissed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
        // Idling runs the work posted by the item's click before the caller asserts.
        idle();
    }

    @Test
    public void confirmStartsTheCountdown() {
        MainActivity main = login("13800000013");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "钱十六");
        detail.findViewById(R.id.distribution_submit).performClick();
        assertEquals(2, status(1116));
        assertEquals("分配", shown(detail, R.id.tv_submit_txt));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_close).getVisibility());
        back(main, detail);
        // After confirming, the order's card on the undisposed page shows no stamp text.
        assertEquals("", stamp(card(page(main, "undisposed"), "钱十六")));
    }

    @Test
    public void dispatchToAnEmployee() {
        MainActivity main = login("13800000013");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "钱二");
        detail.findViewById(R.id.distribution_submit).performClick();
        popup(R.id.tv_distribute);
        // The distribute list is started for a result, and that result is handed back to the
        // detail by hand further down.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        ActivityDistributeList list = Robolectric.buildActivity(ActivityDistributeList.class, started.intent).setup().get();
        idle();
        // Tapping an employee's row assigns the order, which stores status 3 and adds a dispatch
        // entry to the trace.
        row(list, "吴维修").performClick();
        assertEquals("任务已分配", ShadowToast.getTextOfLatestToast());
        assertEquals(3, status(1102));
        assertEquals("郑经理派单给吴维修", lastTrace(1102));
        // The list's result code is delivered to the detail, which then updates its own card
        // stamp.
        shadowOf(detail).receiveResult(started.intent, shadowOf(list).getResultCode(), null);
        idle();
        assertEquals("等待\n员工处理", stamp(detail.findViewById(R.id.ic_card)));

        // a second dispatch of the same order is refused, and the list shows why
        ActivityDistributeList again = Robolectric.buildActivity(ActivityDistributeList.class, started.intent).setup().get();
        // A second list is built from the same intent; the backend refuses because the order is
        // already assigned, the toast gives the reason and the list stays open.
        idle();
        row(again, "吴维修").performClick();
        assertEquals("工单当前为「已分配」，不能执行该操作", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    private static View row(ActivityDistributeList list, String name) {
        View v = text(list, name);
        // The loop stops at the direct child of the RecyclerView, so the click goes to the row
        // view and not to the inner name text.
        while (v.getParent() != list.findViewById(R.id.recyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void recordAndReportToManager() {
        MainActivity main = login("13800000013");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "钱三");
        detail.findViewById(R.id.distribution_submit).performClick();
        popup(R.id.tv_record);
        assertEquals("记录存档成功", ShadowToast.getTextOfLatestToast());
        // The bottom button is tapped again to open the menu for the second action.
        detail.findViewById(R.id.distribution_submit).performClick();
        popup(R.id.tv_to_manager);
        assertEquals("上报经理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("郑经理上报经理", lastTrace(1103));
    }

    @Test
    public void workerFinishesAnOrder() {
        MainActivity main = login("13800000012");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "钱四");
        // For the worker account the same button is labelled as finish.
        assertEquals("完成", shown(detail, R.id.tv_submit_txt));
        detail.findViewById(R.id.distribution_submit).performClick();
        assertEquals(4, status(1104));
        // Once finished, status 4 hides the bottom button.
        assertEquals(View.GONE, detail.findViewById(R.id.distribution_submit).getVisibility());
        back(main, detail);
        assertEquals("处理完成\n等待用户确认", stamp(card(page(main, "disposed"), "钱四")));
    }

    @Test
    public void serviceCompletesAReview() {
        MainActivity main = login("13800000011");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "钱五");
        assertEquals("复核完成", shown(detail, R.id.tv_submit_txt));
        detail.findViewById(R.id.distribution_submit).performClick();
        assertEquals(4, status(1105));
    }

    @Test
    public void closeWaitsForTheCountdown() {
        MainActivity main = login("13800000011");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "钱六");
        detail.findViewById(R.id.tv_close).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView ok = popup.getContentView().findViewById(R.id.tvBtn_save);
        // The confirm button of the close dialog starts disabled, with a countdown in its label.
        assertTrue(ok.getText().toString().startsWith("执意关闭("));
        assertFalse(ok.isEnabled());
        // Six seconds of looper time run the countdown out and enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(ok.isEnabled());
        ok.performClick();
        idle();
        assertEquals("工单已关闭", ShadowToast.getTextOfLatestToast());
        // Status 6 is the closed state, and it also hides the bottom button.
        assertEquals(6, status(1106));
        assertEquals(View.GONE, detail.findViewById(R.id.distribution_submit).getVisibility());
        back(main, detail);                                                      // the card list gets the closed order
        // The result intent carries the updated card bean under update_card_bean, so the card list
        // can refresh that card with status 6.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(6, ((IMissionCardBean) shadowOf(detail).getResultIntent().getSerializableExtra("update_card_bean")).getStatus());
    }
}
