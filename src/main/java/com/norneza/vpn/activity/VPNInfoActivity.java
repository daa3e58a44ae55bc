/*
 * Shows the host and country of the connected server and lets the user disconnect, with all views
 * built in code.
 */
package com.norneza.vpn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norneza.vpn.tunnel.VpnTunnel;

/**
 * Details of the connected server, with a button that disconnects it.
 */
public class VPNInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView details = new TextView(this);
        // connectedServer must be set before this screen starts. The text is child 0 and the
        // button is child 1, an order the tests rely on.
        details.setText(connectedServer.getCountryName() + "\n" + connectedServer.getHost());
        layout.addView(details);
        Button disconnect = new Button(this);
        disconnect.setText("Disconnect");
        disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VpnTunnel.disconnect(connectedServer);
                // Cleared after the tunnel call, so screens that check it on resume show no
                // connection.
                connectedServer = null;
                finish();
            }
        });
        layout.addView(disconnect);
        setContentView(layout);
    }
}
