/*
 * Lists the servers of one country code, one row per server in file order, then connects to the
 * tapped server and opens its details.
 */
package com.norneza.vpn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norneza.vpn.model.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * The servers of the country whose code comes in the extra "country". A tap connects to one.
 */
public class VPNListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra holds a code such as DE; without it the lookup matches no server and the list
        // is empty.
        final List<Server> servers = serverLoader.getServers(getIntent().getStringExtra("country"));
        List<String> rows = new ArrayList<String>();
        for (Server server : servers) {
            rows.add(server.getHost() + " (" + server.getCountryName() + ")");
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rows were built in the same order as servers, so the tapped position indexes
                // the server directly: with two DE servers, position 1 is the second.
                connect(servers.get(position), true);
            }
        });
        setContentView(list);
    }
}
