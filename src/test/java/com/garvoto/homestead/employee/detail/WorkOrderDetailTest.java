/*
 * Opens an order from its Mission tab card as the service account and checks the detail screen's
 * text, media grids, button label and trace. The expected counts follow the seed order: two
 * images, one video, one audio and one trace entry.
 */
package com.garvoto.homestead.employee.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.TestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garvoto.homestead.employee.mission.MissionScreens.idle;
import static com.garvoto.homestead.employee.mission.MissionScreens.login;
import static com.garvoto.homestead.employee.mission.MissionScreens.open;
import static com.garvoto.homestead.employee.mission.MissionScreens.shown;
import static com.garvoto.homestead.employee.mission.MissionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A card tapped on the Mission tab opens its order's details. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailTest {

    @Test
    public void cardOpensItsDetailsMediaAndTrace() {
        MainActivity main = login("13800000011");
        ActivityMissionDetailsForService detail = open(main, "undisposed", "钱一");
        assertNotNull(text(detail, "报修详情"));
        assertEquals("卫生间漏水", shown(detail, R.id.tv_content));
        assertEquals("夏荷苑", shown(detail, R.id.tv_location));
        // The image grid is counted right away, while the video grid needs the wait below.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.nine_grid_view)).getChildCount());
        ViewGroup videos = detail.findViewById(R.id.nine_video_grid_view);
        TestEnv.waitFor(() -> videos.getChildCount() == 1);             // its frame is read off the main thread
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.nine_audio_grid_view)).getChildCount());
        assertEquals("确认", shown(detail, R.id.tv_submit_txt));

        detail.findViewById(R.id.tv_trace_switch).performClick();
        // Idling after the switch tap lets the trace list show and fill before its visibility and
        // item count are checked.
        idle();
        RecyclerView trace = detail.findViewById(R.id.rv_trace);
        assertEquals(View.VISIBLE, trace.getVisibility());
        assertEquals(1, trace.getAdapter().getItemCount());
    }
}
