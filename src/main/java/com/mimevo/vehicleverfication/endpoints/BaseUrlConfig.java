/*
 * Supplies a fixed base URL string through one getter.
 */
package com.mimevo.vehicleverfication.endpoints;

public final class BaseUrlConfig {

    private static final String DEFAULT_BASE_URL = "https://vehicle-info.example/";

    String baseUrl;

    public String title;

    public final String getBaseUrl() {

        // Each call overwrites the field, so any value assigned to baseUrl beforehand is
        // discarded.
        baseUrl = DEFAULT_BASE_URL;

        return baseUrl;
    }

}
