package com.Lorlanix.GreenMessenger.common.util;

import android.os.Bundle;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
    /**
     * Copies string, int, float, double, array and object values; values of other types, such as
     * booleans, longs and JSONObject.NULL, are left out.
     */
    public static Bundle toBundle(JSONObject obj) throws JSONException{
        Bundle ret = new Bundle();

        for(Iterator<String> itr = obj.keys(); itr.hasNext(); ){
            String k = itr.next();
            Object v = obj.get(k);
            if(v instanceof String){
                ret.putString(k, (String)v);
            } else if (v instanceof Integer){
                ret.putInt(k, (Integer)v);
            } else if (v instanceof Float){
                ret.putFloat(k, (Float)v);
            } else if (v instanceof Double){
                ret.putDouble(k, (Double)v);
            } else if (v instanceof JSONArray){
                JSONArray arr=(JSONArray)v;

                // An empty array becomes an empty parcelable list, since no element shows its
                // type.
                if (arr.length()== 0){
                    ret.putParcelableArrayList(k, Lists.newArrayList());
                }
                else if (arr.get(0) instanceof JSONObject) {
                    ret.putParcelableArrayList(k, toBundleList(arr));
                }
                 else if (arr.get(0) instanceof String){
                    ret.putStringArrayList(k, toStringList(arr));
                }
            } else if (v instanceof JSONObject){
                ret.putBundle(k, toBundle((JSONObject)v));
            }

        }
        return ret;
    }

    /**
     * Every element must be a JSON object, otherwise JSONException is thrown.
     */
    public static ArrayList<Bundle> toBundleList(JSONArray arr) throws JSONException {
        ArrayList<Bundle> ret = Lists.newArrayList();

        for(int i = 0; i < arr.length(); i++){
            JSONObject  obj = arr.getJSONObject(i);
            ret.add(toBundle(obj));
        }

        return ret;
    }

    public static JsonNode parseStream(InputStream in) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(in, JsonNode.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static JsonNode parseString(String string) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(string, JsonNode.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * False for a null node or when isNull() holds.
     */
    public static boolean hasValue(JsonNode node) {
        return node != null && !node.isNull();
    }

    /**
     * Returns null unless the node is non-null, isNull() is false, and isTextual(), isLong() or isInt() holds.
     */
    public static String asString(JsonNode node) {
        String value = null;
        if (node != null && !node.isNull()) {
            if (node.isTextual()) {
                value = node.getTextValue();
            } else if (node.isLong()) {
                value = Long.toString(node.getLongValue());
            } else if (node.isInt()) {
                value = Integer.toString(node.getIntValue());
            }
        }
        return value;
    }

    public static ArrayList<String> toStringList(JSONArray arr) throws JSONException{
        ArrayList<String> ret = Lists.newArrayList();

        for (int i = 0; i < arr.length(); i++) {
            ret.add(arr.getString(i));
        }
        return ret;
    }

    /**
     * Returns 0 for a null node, when isNull() holds, or when the text from getTextValue() is not a long, instead
     * of throwing.
     */
    public static long asLong(JsonNode node) {
        long value = 0;
        if (node != null && !node.isNull()) {
            if (node.isTextual()) {
                try {
                    value = Long.parseLong(node.getTextValue());
                } catch (NumberFormatException ignored) {
                }
            } else if (node.isNumber()) {
                value = node.getLongValue();
            }
        }
        return value;
    }

    /**
     * Returns 0 for a null node, when isNull() holds, or when the text from getTextValue() is not an int.
     */
    public static int asInt(JsonNode node) {
        int value = 0;
        if (node != null && !node.isNull()) {
            if (node.isTextual()) {
                try {
                    value = Integer.parseInt(node.getTextValue());
                } catch (NumberFormatException ignored) {
                }
            } else if (node.isNumber()) {
                // No matter what kind of number it is, if it is a number it
                // should have a int equivalent
                value = node.getIntValue();
            }
        }
        return value;
    }

    /**
     * Returns 0 for a null node, when isNull() holds, or when the text from getTextValue() is not a double.
     */
    public static double asDouble(JsonNode node) {
        double value = 0;
        if (node != null && !node.isNull()) {
            if (node.isTextual()) {
                try {
                    value = Double.parseDouble(node.getTextValue());
                } catch (NumberFormatException ignored) {
                }
            } else if (node.isNumber()) {
                // No matter what kind of number it is, if it is a number it
                // should have a double equivalent
                value = node.getDoubleValue();
            }
        }
        return value;
    }

    public static boolean asBoolean(JsonNode node) {
        boolean value = false;
        if (node != null && !node.isNull()) {
            if (node.isBoolean()) {
                value = node.getBooleanValue();
            } else if (node.isTextual()) {
                String valueString = node.getTextValue();
                // Exact, case-sensitive match, so "TRUE" and "yes" give false.
                value = "on".equals(valueString) || "1".equals(valueString) ||
                        "true".equals(valueString);
            } else if (node.isNumber()) {
                // Any nonzero getIntValue() counts as true.
                value = node.getIntValue() != 0;
            }
        }
        return value;
    }
}
