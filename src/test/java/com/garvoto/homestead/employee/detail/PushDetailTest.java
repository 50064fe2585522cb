/*
 * Opens detail screens directly with the type and listId extras that a notification tap or a card
 * sends. Each test logs in first with the seed account whose role the screen needs. start builds
 * the screen, sets it up and idles, so replies posted to the main looper have filled the views
 * before the assertions run. The tests then check the shown fields and, where there is an action,
 * the order's stored status and trace on the backend.
 */
package com.garvoto.homestead.employee.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.garvoto.homestead.employee.Constants;
import com.garvoto.homestead.employee.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.garvoto.homestead.employee.mission.MissionScreens.idle;
import static com.garvoto.homestead.employee.mission.MissionScreens.login;
import static com.garvoto.homestead.employee.mission.MissionScreens.order;
import static com.garvoto.homestead.employee.mission.MissionScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The detail screens, started by the intents a push tap (or an old card list) sends. */
@RunWith(RobolectricTestRunner.class)
public class PushDetailTest {

    private static <T extends Activity> T start(Class<T> screen, String type, String listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type", type).putExtra("listId", listId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void repairHostLoadsAndConfirms() {
        login("13800000013");
        ActivityDetailRepairHost host = start(ActivityDetailRepairHost.class, "repair", "1112");
        assertEquals("楼道灯不亮", shown(host, R.id.tv_content));
        assertEquals("确认", shown(host, R.id.tv_submit_txt));
        // The confirm tap stores status 2 and relabels the same button to its dispatch action.
        host.findViewById(R.id.distribution_submit).performClick();
        assertEquals(2, order(1112).get("status").getAsInt());
        assertEquals("分配", shown(host, R.id.tv_submit_txt));
    }

    /** tvTime shows the remaining time over the circle, which draws its ring and arc and no text. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countdownTimeIsShownOnceOverTheCircle() {
        // NATIVE graphics mode makes draw write real pixels, so the transparency check below can
        // detect drawn text.
        login("13800000013");
        ActivityDetailRepairHost host = start(ActivityDetailRepairHost.class, "complain", "1102");
        // Order 1102's time has run out, so the text view shows all zeros.
        assertEquals("00:00:00", shown(host, R.id.tvTime));
        View circle = host.findViewById(R.id.countDownCircleProgressView);
        Bitmap drawn = Bitmap.createBitmap(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(drawn));
        // A square one third of the view's width is read from the centre, starting at x = width/3;
        // for a 300×300 view that is a 100×100 block at (100, 100), and every pixel in it must be
        // transparent.
        int inner = circle.getWidth() / 3;
        int[] middle = new int[inner * inner];
        drawn.getPixels(middle, 0, inner, inner, (circle.getHeight() - inner) / 2, inner, inner);
        for (int pixel : middle) assertEquals(Color.TRANSPARENT, pixel);
    }

    @Test
    public void unhandledWorkerDealsWithARemarkAfterOneWithout() {
        login("13800000012");
        ActivityDetailUnhandledWorker worker = start(ActivityDetailUnhandledWorker.class, "报修", "1113");
        assertEquals("马桶堵塞", shown(worker, R.id.tv_content));
        assertEquals("夏荷苑", shown(worker, R.id.tv_location));
        // Without a remark the submit does nothing, and the order stays at status 3.
        worker.findViewById(R.id.distribution_submit).performClick();           // no remark: nothing changes
        assertEquals(3, order(1113).get("status").getAsInt());
        idle();
        ((TextView) worker.findViewById(R.id.et_remark)).setText("已疏通");
        worker.findViewById(R.id.distribution_submit).performClick();
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, order(1113).get("status").getAsInt());
        JsonArray trace = order(1113).getAsJsonArray("trace");
        // The newest trace entry is the worker's name, a full-width colon and the remark.
        assertEquals("吴维修：已疏通", trace.get(trace.size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void handledShowsTheOwnersRatingAndNoneOnAnEstateOrder() throws Exception {
        login("13800000012");
        // create_time is parsed with the app's own date format, so elapsed time is measured the
        // way the screen measures it.
        long created = Constants.format.parse(order(1111).get("create_time").getAsString()).getTime();
        // totalTime is the time since creation plus two hours, so the screen should show about two
        // hours remaining; for an order created 30 minutes ago, that gives 2.5 hours in
        // milliseconds.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailHandled.class)   // as the card sends it
                .putExtra("type", "repair").putExtra("listId", "1111")
                .putExtra("totalTime", System.currentTimeMillis() - created + 2 * 3600 * 1000L);
        ActivityDetailHandled handled = Robolectric.buildActivity(ActivityDetailHandled.class, card).setup().get();
        idle();
        // The pattern accepts 02:00… as well as 01:59…, in case a second passes before the text is
        // read; the failure message is the shown text itself.
        assertTrue(shown(handled, R.id.tvTime), shown(handled, R.id.tvTime).matches("0[12]:[05]9?.*"));   // about two hours left
        assertEquals("水龙头滴水", shown(handled, R.id.tv_content));
        assertEquals("师傅很专业", shown(handled, R.id.tv_evaluate));
        assertEquals(View.VISIBLE, handled.findViewById(R.id.ll_stars).getVisibility());

        // An estate order sets the title to its review heading and hides the rating block.
        ActivityDetailHandled estate = start(ActivityDetailHandled.class, "estate", "1107");
        assertEquals("审核详情", estate.getTv_title().getText().toString());
        assertEquals(View.GONE, estate.findViewById(R.id.ll_evaluate).getVisibility());
    }
}
