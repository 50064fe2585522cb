// Stand-in for HappyBubble (com.xujiaji.happybubble, not served by any registry): how a bubble dialog picks its side by itself.
package com.xujiaji.happybubble;

public enum Auto {
    /** The side of the clicked view with the most room. */
    AROUND
}
