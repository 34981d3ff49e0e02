/*
 * Stores an ArrayList of strings in one ObjectBox string column as JSON text, using Gson in both
 * directions, for example ["a","b"] and back. A null list is stored as null and a null column
 * reads back as null.
 */
package com.brivavo.buyinhand.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

public final class StringConverter implements PropertyConverter<ArrayList<String>, String> {
    @Override
    public String convertToDatabaseValue(ArrayList<String> entityProperty) {
        return entityProperty != null ? new Gson().toJson(entityProperty) : null;
    }

    @Override
    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        return databaseValue != null ?
                new Gson().fromJson(databaseValue, new TypeToken<List<? extends String>>() {}.getType())
                : null;
    }
}
