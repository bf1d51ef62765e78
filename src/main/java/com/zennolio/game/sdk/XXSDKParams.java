/*
 * Holds a string-keyed configuration map with typed read helpers. Each getter reads the raw string
 * through getString and parses it, returning null when the key is absent, except getInt, which
 * returns 0.
 */
package com.zennolio.game.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk的参数封装
 */
public class XXSDKParams {
    /**
     * Every value is kept as a string and converted only when read.
     */
    private Map<String, String> configs = new HashMap<String, String>();

    public XXSDKParams() {
    }

    /**
     * Copies the entries one by one; a null map gives empty params.
     */
    public XXSDKParams(Map<String, String> configs) {
        this();
        if (configs != null) {
            for (String key : configs.keySet()) {
                put(key, configs.get(key));
            }
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // Boolean.parseBoolean never throws: only "true" in any letter case gives true, so "yes"
        // gives false.
        return Boolean.parseBoolean(value);
    }

    public Byte getByte(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        // A non-numeric value throws NumberFormatException from the parse call, as in the other
        // numeric getters.
        return Byte.parseByte(value);
    }

    public Double getDouble(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Double.parseDouble(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Float.parseFloat(value);
    }

    /**
     * Example: a missing key gives 0, the same as an explicit "0"; "abc" throws
     * NumberFormatException.
     */
    public int getInt(String key) {
        String value = getString(key);
        if (value == null) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    public Long getLong(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Long.parseLong(value);
    }

    public Short getShort(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Short.parseShort(value);
    }

    public String getString(String key) {
        // A key present with a null value also returns null.
        if (configs.containsKey(key)) {
            return configs.get(key);
        }
        return null;
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    @Override
    public String toString() {
        // Writes one key=value line per entry, in the HashMap's unspecified order.
        StringBuilder sb = new StringBuilder();
        for (String key : configs.keySet()) {
            sb.append(key).append("=").append(configs.get(key)).append("\n");
        }
        return sb.toString();
    }

}
