// Stand-in for com.letv.android.sdk.bean.CloudBeanNew of the Letv video SDK (not served by any
// registry): the process-wide data of the cloud video being played: its play address per quality
// (video_1 low .. video_4), names and statistics ids.
package com.letv.android.sdk.bean;

public class CloudBeanNew {
    private static CloudBeanNew instance;

    private String video_1;
    private String video_2;
    private String video_3;
    private String video_4;
    private String ap;
    private String ch;
    private String vid;
    private String videoName;
    private String uuid;

    public static synchronized CloudBeanNew _getinstace() {
        if (instance == null) {
            instance = new CloudBeanNew();
        }
        return instance;
    }

    public String getVideo_1() {
        return video_1;
    }

    public void setVideo_1(String video_1) {
        this.video_1 = video_1;
    }

    public String getVideo_2() {
        return video_2;
    }

    public void setVideo_2(String video_2) {
        this.video_2 = video_2;
    }

    public String getVideo_3() {
        return video_3;
    }

    public String getVideo_4() {
        return video_4;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
