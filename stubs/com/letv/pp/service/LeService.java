// Stand-in for com.letv.pp.service.LeService of the Letv video SDK (not served by any registry):
// the SDK's local p2p proxy service. The stand-in runs no proxy; it only records that it was
// started and on which port, and PlayUrl then hands out the direct address.
package com.letv.pp.service;

import android.content.Context;

import java.io.IOException;

public class LeService {
    private boolean useGatewayUtpServer;
    private boolean started;
    private int port;
    private String params;

    public LeService(boolean debug, boolean log, boolean upnp) {
    }

    public void setUseGatewayUtpServer(boolean use) {
        useGatewayUtpServer = use;
    }

    public void startService(Context context, int port, String params) throws IOException {
        this.port = port;
        this.params = params;
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
