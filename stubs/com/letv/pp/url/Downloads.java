// Stand-in for com.letv.pp.url.Downloads of the Letv video SDK (not served by any registry): the
// p2p download manager bound to a LeService. Nothing downloads through the stand-in.
package com.letv.pp.url;

import com.letv.pp.service.LeService;

public class Downloads {
    private final LeService service;
    private final String appId;
    private final String extra;

    public Downloads(LeService service, String appId, String extra) {
        this.service = service;
        this.appId = appId;
        this.extra = extra;
    }
}
