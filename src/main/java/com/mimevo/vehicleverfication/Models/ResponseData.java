package com.mimevo.vehicleverfication.Models;

/**
 * Holds one key/value row of a vehicle record; MainActivity.onResult builds one per JSON field and
 * ResponseAdapter shows it.
 */
public final class ResponseData {
    private final String key;
    private final String value;

    public ResponseData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
