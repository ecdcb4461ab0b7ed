/*
 * Turns an ArrayList<Integer> into a JSON array string and back, with a new Gson on each call.
 */
package com.dalmeto.hssapp.db.database;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class IntegerListConverter {
    public static ArrayList<Integer> fromJson(String value) {
        // The TypeToken keeps the element type, so Gson builds Integer elements instead of Double;
        // null text returns null.
        final Type type = new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {}.getType();
        return new Gson().fromJson(value, type);
    }

    public static String toJson(ArrayList<Integer> value) {
        return new Gson().toJson(value);
    }
}
