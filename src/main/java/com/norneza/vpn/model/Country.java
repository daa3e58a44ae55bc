/*
 * Immutable pair of a country's name as written in the server list and its code, built by
 * ServerLoader.getCountries.
 */
package com.norneza.vpn.model;

public class Country {

    private final String name;
    private final String countryCode;

    public Country(String name, String countryCode) {
        this.name = name;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
