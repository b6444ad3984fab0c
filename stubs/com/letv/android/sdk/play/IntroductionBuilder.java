// Stand-in for com.letv.android.sdk.play.IntroductionBuilder of the Letv video SDK (not served by
// any registry): fills the player's introduction panel from an album. The stand-in writes the
// album's name and description into the panel when it is a TextView.
package com.letv.android.sdk.play;

import android.view.View;
import android.widget.TextView;

import com.letv.android.sdk.bean.AlbumNew;

public class IntroductionBuilder {

    public static void build(AlbumNew album, View view) {
        if (album != null && view instanceof TextView) {
            String name = album.nameCn == null ? "" : album.nameCn;
            String description = album.description == null ? "" : album.description;
            ((TextView) view).setText(name.length() > 0 ? name + "\n" + description : description);
        }
    }

    public static void clear(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText("");
        }
    }
}
