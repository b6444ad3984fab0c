// Stand-in for com.letv.android.sdk.bean.Video of the Letv video SDK (not served by any
// registry): one episode of an album.
package com.letv.android.sdk.bean;

public class Video {
    public String nameCn;
    public boolean download;
    public boolean pay;

    public String getNameCn() {
        return nameCn;
    }

    public boolean canDownload() {
        return download;
    }

    public boolean needPay() {
        return pay;
    }
}
