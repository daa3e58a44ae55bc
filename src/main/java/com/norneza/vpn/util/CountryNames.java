package com.norneza.vpn.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountryNames {

    /** Maps each ISO country code to that country's name in the device's language. */
    public static Map<String, String> getNames() {
        Map<String, String> names = new HashMap<String, String>();
        for (String code : Locale.getISOCountries()) {
            names.put(code, new Locale("", code).getDisplayCountry());
        }
        return names;
    }
}
