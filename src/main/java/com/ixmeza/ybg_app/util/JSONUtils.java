/*
 * Each getter turns its input into a JSONObject (through toObject for text), checks absent, then
 * calls the matching org.json getter inside a try, so any JSONException becomes the default. The
 * text overloads parse the whole string on every call; getInt, getBoolean and getDouble take text
 * only.
 */
package com.ixmeza.ybg_app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one value from a JSON object. Every getter returns the given default when the JSON is
 * null or not an object, when the key is missing or JSON null, or when the value has the wrong
 * type.
 */
public class JSONUtils {

    private static JSONObject toObject(String json) {
        // Null or empty text returns null before parsing, and absent then treats that as a missing
        // key.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean absent(JSONObject jsonObject, String key) {
        // Both a missing key and an explicit JSON null make isNull true, so both lead to the
        // default.
        return jsonObject == null || key == null || jsonObject.isNull(key);
    }

    /**
     * A nested object or array comes back as its JSON text.
     */
    public static String getString(JSONObject jsonObject, String key, String defaultValue) {
        if (absent(jsonObject, key)) {
            return defaultValue;
        }
        try {
            // org.json's getString turns numbers and booleans into text, e.g. 5 gives "5", so only
            // a failed lookup reaches the catch.
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static String getString(String json, String key, String defaultValue) {
        return getString(toObject(json), key, defaultValue);
    }

    public static Long getLong(JSONObject jsonObject, String key, Long defaultValue) {
        if (absent(jsonObject, key)) {
            return defaultValue;
        }
        try {
            // getLong coerces numeric text and truncates fractions, e.g. "12" gives 12 and 3.9
            // gives 3; text that is not a number throws and yields the default.
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static Long getLong(String json, String key, Long defaultValue) {
        return getLong(toObject(json), key, defaultValue);
    }

    public static Integer getInt(String json, String key, Integer defaultValue) {
        JSONObject jsonObject = toObject(json);
        if (absent(jsonObject, key)) {
            return defaultValue;
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static Boolean getBoolean(String json, String key, Boolean defaultValue) {
        JSONObject jsonObject = toObject(json);
        if (absent(jsonObject, key)) {
            return defaultValue;
        }
        try {
            // Accepts true and false, or the strings "true" and "false" in any case; anything
            // else, such as 1, gives the default.
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static Double getDouble(String json, String key, Double defaultValue) {
        JSONObject jsonObject = toObject(json);
        if (absent(jsonObject, key)) {
            return defaultValue;
        }
        try {
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String key, JSONObject defaultValue) {
        if (absent(jsonObject, key)) {
            return defaultValue;
        }
        try {
            // A value that is present but not an object, such as an array, throws and yields the
            // default.
            return jsonObject.getJSONObject(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONObject(String json, String key, JSONObject defaultValue) {
        return getJSONObject(toObject(json), key, defaultValue);
    }

    public static JSONArray getJSONArray(JSONObject jsonObject, String key, JSONArray defaultValue) {
        if (absent(jsonObject, key)) {
            return defaultValue;
        }
        try {
            // Likewise a present value that is not an array gives the default, never an empty
            // array.
            return jsonObject.getJSONArray(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
