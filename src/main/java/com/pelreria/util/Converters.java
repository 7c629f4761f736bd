/*
 * Room type converters that store lists as JSON text through Gson, one pair for nested WordLevel
 * lists and one for string lists; each pair must stay mirror images so a stored column reads back
 * as written.
 */
package com.pelreria.util;

import androidx.room.TypeConverter;

import com.pelreria.data.model.WordLevel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
    @TypeConverter
    public static ArrayList<ArrayList<WordLevel>> fromString(String value) {
        // The anonymous TypeToken keeps the generic element type, so Gson builds WordLevel objects
        // rather than generic maps.
        Type listType = new TypeToken<ArrayList<ArrayList<WordLevel>>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<ArrayList<WordLevel>> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> fromStringToList(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromListToString(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

}
