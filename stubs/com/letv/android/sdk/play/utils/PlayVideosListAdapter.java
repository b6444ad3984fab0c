// Stand-in for com.letv.android.sdk.play.utils.PlayVideosListAdapter of the Letv video SDK (not
// served by any registry): the adapter of the player's episode list. The player in the tree only
// declares a field of this type and clears it, so the stand-in has no members.
package com.letv.android.sdk.play.utils;

public class PlayVideosListAdapter {
}
