/*
 * Checks the door and gate tabs of MainActivity. Each test logs in, switches to a tab, taps device
 * tiles found by community and device name, and reads the resulting toast. The tiles sit in a
 * per-community grid RecyclerView nested inside an outer list, and tap walks both levels.
 */
package com.garvoto.homestead.employee.open_door;

import com.garvoto.homestead.employee.mission_service.StaffScreens;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvoto.homestead.employee.MainActivity;
import com.garvoto.homestead.employee.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The Open door and Remote gate tabs. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorTest {

    @Before
    public void setUp() {
        // This runs before each test, so every MainActivity is built with this account logged in.
        StaffScreens.login("13800000001");
    }

    @Test
    public void doorOfEveryKindIsListedAndOnlyOnlineOnesOpen() {
        MainActivity main = openTab(R.id.ll_Opendoor);
        tap(main, "春华小区", "西门人行门");   // from hikDeviceList
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        tap(main, "春华小区", "地下车库门");   // offline in the seed
        assertEquals("设备离线，无法开门", ShadowToast.getTextOfLatestToast());
        tap(main, "秋实花园", "南门人行门");
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carGateOpensFromRemoteGateTab() {
        MainActivity main = openTab(R.id.ll_RemoteGate);
        tap(main, "春华小区", "北门车闸入口");
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
        tap(main, "春华小区", "北门车闸出口");   // offline in the seed
        assertEquals("车闸离线，无法开闸", ShadowToast.getTextOfLatestToast());
    }

    private static MainActivity openTab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        // Idling the main looper lets work posted by the tab switch run before the grid is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the tile of that device in that community's grid. */
    private static void tap(MainActivity main, String community, String device) {
        // Only laid-out children are searched, so a tile scrolled out of view is not found and the
        // assertion fails with the community and device named in its message.
        RecyclerView communities = (RecyclerView) main.findViewById(R.id.open_door_RecyclerView);
        View tile = null;
        for (int i = 0; i < communities.getChildCount(); i++) {
            View row = communities.getChildAt(i);
            if (!community.equals(((TextView) row.findViewById(R.id.open_door_community)).getText().toString())) {
                continue;
            }
            RecyclerView grid = (RecyclerView) row.findViewById(R.id.open_door_lock_list);
            // The loop does not stop at a match, so if a name repeats in one community's grid, the
            // last tile found is the one tapped.
            for (int j = 0; j < grid.getChildCount(); j++) {
                if (device.equals(((TextView) grid.getChildAt(j).findViewById(R.id.tv_door_name)).getText().toString())) {
                    tile = grid.getChildAt(j).findViewById(R.id.ll_door_item);
                }
            }
        }
        assertNotNull(community + " / " + device, tile);
        tile.performClick();
        // Idling again runs the work posted by the click, so the caller reads the toast it caused.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
