// Stand-in for FloatBall (com.huxq17.floatball.libarary, not served by any registry): size of the ball's menu, which this stand-in's ball has none of.
package com.huxq17.floatball.libarary.menu;

public class FloatMenuCfg {

    public FloatMenuCfg(int size, int itemSize) {
    }
}
