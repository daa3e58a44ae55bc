/*
 * Reads the bundled server list once, at construction, and keeps it in memory. Each lookup by
 * country scans that list and returns a new list.
 */
package com.norneza.vpn.data;

import android.content.Context;

import com.norneza.vpn.model.Country;
import com.norneza.vpn.model.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server list that ships in assets/servers.csv, one server a line: host, country name,
 * country code.
 */
public class ServerLoader {

    private final List<Server> servers = new ArrayList<Server>();

    public ServerLoader(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("servers.csv"), "UTF-8"));
            String line;
            // Each line needs at least three comma-separated fields, so a blank or short line
            // makes the index throw. Any read failure becomes an IllegalStateException that stops
            // construction.
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                servers.add(new Server(fields[0].trim(), fields[1].trim(), fields[2].trim()));
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("servers.csv can't be read", e);
        }
    }

    /** Each country once, in the order of its first server. */
    public List<Country> getCountries() {
        // Keyed by code, so each country keeps the name from its first server; LinkedHashMap keeps
        // first-seen order, e.g. servers DE, DE, US give Germany, then the US entry.
        Map<String, Country> countries = new LinkedHashMap<String, Country>();
        for (Server server : servers) {
            if (!countries.containsKey(server.getCountryCode())) {
                countries.put(server.getCountryCode(),
                        new Country(server.getCountryName(), server.getCountryCode()));
            }
        }
        return new ArrayList<Country>(countries.values());
    }

    public long getServerCount() {
        return servers.size();
    }

    /**
     * The code must match exactly, case included; an unknown or null code gives an empty list.
     */
    public List<Server> getServers(String countryCode) {
        List<Server> result = new ArrayList<Server>();
        for (Server server : servers) {
            if (server.getCountryCode().equals(countryCode)) {
                result.add(server);
            }
        }
        return result;
    }
}
