// Stand-in for com.letv.android.sdk.play.LetvBaseFragment of the Letv video SDK (not served by
// any registry): the base of the SDK's fragments, a support Fragment.
package com.letv.android.sdk.play;

import android.support.v4.app.Fragment;

public class LetvBaseFragment extends Fragment {
}
