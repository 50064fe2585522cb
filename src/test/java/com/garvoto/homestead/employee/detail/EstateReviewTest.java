/*
 * Tests the estate application review screen against the backend's stored orders. The first test
 * reaches the review screen through the Mission tab's card and checks which listId the card's
 * detail passes on. The other two tests open the screen directly through review. Each test checks
 * the toast and the order's stored status after the action, read through order(id).
 */
package com.garvoto.homestead.employee.detail;

import com.garvoto.homestead.employee.mission_service.StaffScreens;
import android.content.Intent;

import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static com.garvoto.homestead.employee.mission.MissionScreens.idle;
import static com.garvoto.homestead.employee.mission.MissionScreens.login;
import static com.garvoto.homestead.employee.mission.MissionScreens.open;
import static com.garvoto.homestead.employee.mission.MissionScreens.order;
import static com.garvoto.homestead.employee.mission.MissionScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Estate application review: approve, reject with a reason, close. */
@RunWith(RobolectricTestRunner.class)
public class EstateReviewTest {

    private static ActivityCheckDetail review(String listId) {
        // The intent carries only listId, which selects the application that the screen loads and
        // acts on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCheckDetail.class).putExtra("listId", listId);
        return Robolectric.buildActivity(ActivityCheckDetail.class, intent).setup().get();
    }

    @Test
    public void approveFromTheEstateCard() {
        MainActivity main = login("13800000011");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "孙七");
        assertEquals("审核", shown(detail, R.id.tv_submit_txt));
        detail.findViewById(R.id.distribution_submit).performClick();
        // After starting the review, the detail screen finishes itself, so back would not return
        // to it.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals("1107", started.getStringExtra("listId"));
        assertTrue(detail.isFinishing());

        ActivityCheckDetail check = Robolectric.buildActivity(ActivityCheckDetail.class, started).setup().get();
        check.findViewById(R.id.pass_button).performClick();
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        // In these tests, approving stores status 2, rejecting stores 3 and closing stores 4.
        assertEquals(2, order(1107).get("status").getAsInt());
    }

    @Test
    public void rejectSendsTheReasonPickedOnTheWheel() {
        login("13800000011");
        ActivityCheckDetail check = review("1108");
        check.findViewById(R.id.deny_button).performClick();
        // Idling lets the reason dialog show before the wheel is used. pickInWheel then selects
        // index 2, and that item's text is stored as the order's tips.
        idle();
        StaffScreens.pickInWheel(2);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        assertEquals(3, order(1108).get("status").getAsInt());
        assertEquals("提交信息不符", order(1108).get("tips").getAsString());
    }

    @Test
    public void closeTheApplication() {
        login("13800000011");
        ActivityCheckDetail check = review("1109");
        // Unlike approve and reject, this test does not check whether the close action finishes
        // the screen.
        check.findViewById(R.id.close_button).performClick();
        assertEquals("申请已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(4, order(1109).get("status").getAsInt());
    }
}
