// Stand-in for the RongCloud push SDK (io.rong.push, not served by any registry): which channel a push came through.
package io.rong.push;

public enum PushType {
    RONG
}
