/*
 * Immutable server entry made from one line of the server list; its country code groups servers,
 * and its country name is what the screens display.
 */
package com.norneza.vpn.model;

public class Server {

    private final String host;
    private final String countryName;
    private final String countryCode;

    public Server(String host, String countryName, String countryCode) {
        this.host = host;
        this.countryName = countryName;
        this.countryCode = countryCode;
    }

    public String getHost() {
        return host;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
