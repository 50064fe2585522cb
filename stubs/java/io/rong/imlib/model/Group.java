// Stand-in for the RongCloud IM SDK (io.rong.imlib, not served by any registry): a group's name and picture, which only the IM service's screens would show.
package io.rong.imlib.model;

import android.net.Uri;

public class Group {

    public Group(String id, String name, Uri portraitUri) {
    }
}
