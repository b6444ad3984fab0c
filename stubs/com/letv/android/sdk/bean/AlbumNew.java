// Stand-in for com.letv.android.sdk.bean.AlbumNew of the Letv video SDK (not served by any
// registry): an album (a programme with episodes) of the SDK's catalogue; the player shows its
// name and description.
package com.letv.android.sdk.bean;

public class AlbumNew {
    public String nameCn;
    public String description;
}
