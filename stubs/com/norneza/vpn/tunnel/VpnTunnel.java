// Stand-in for the VPN tunnel, a device-level engine that can't run here: it opens no tunnel,
// it only reports the server connected and disconnects it.
package com.norneza.vpn.tunnel;

import android.util.Log;

import com.norneza.vpn.model.Server;

public class VpnTunnel {

    /** Connects to the server and returns the server now connected. */
    public static Server connect(Server server) {
        Log.i("VpnTunnel", "connected " + server.getHost());
        return server;
    }

    public static void disconnect(Server server) {
        Log.i("VpnTunnel", "disconnected " + server.getHost());
    }
}
