// Stand-in for com.letv.pp.url.PlayUrl of the Letv video SDK (not served by any registry): turns
// a cloud play address into the address the player opens. The SDK routes it through its local
// p2p proxy; the stand-in has no proxy, so the player gets the cloud address itself.
package com.letv.pp.url;

import com.letv.pp.service.LeService;

public class PlayUrl {
    private final LeService service;
    private final String url;

    public PlayUrl(LeService service, String url, String ext, String ext2) {
        this.service = service;
        this.url = url;
    }

    public String getPlay() {
        return url;
    }
}
