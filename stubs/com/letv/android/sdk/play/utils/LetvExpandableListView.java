// Stand-in for com.letv.android.sdk.play.utils.LetvExpandableListView of the Letv video SDK (not
// served by any registry): the player's episode list grouped by season, a plain
// ExpandableListView.
package com.letv.android.sdk.play.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class LetvExpandableListView extends ExpandableListView {
    public LetvExpandableListView(Context context) {
        super(context);
    }

    public LetvExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
