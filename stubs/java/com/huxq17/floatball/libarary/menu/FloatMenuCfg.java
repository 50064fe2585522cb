// Stand-in for FloatBall (com.huxq17.floatball.libarary, not served by any registry): size of the ball's menu.
package com.huxq17.floatball.libarary.menu;

public class FloatMenuCfg {

    public final int size;
    public final int itemSize;

    public FloatMenuCfg(int size, int itemSize) {
        this.size = size;
        this.itemSize = itemSize;
    }
}
