/*
 * Builds the MCSDK_Country_Code event, carrying the given code as country_code.
 */
package com.torletro.youcammakeup.clflurry;

public final class CountryCodeEvent extends BaseEvent {

    public CountryCodeEvent(String countryCode) {
        super("MCSDK_Country_Code");
        params.put("country_code", countryCode);
    }
}
