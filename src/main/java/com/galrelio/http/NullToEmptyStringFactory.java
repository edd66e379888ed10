/*
 * Gson hook that makes String values read and write JSON null as the empty string. create answers
 * only for String, and the inner adapter does the conversion in both directions.
 */
package com.galrelio.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 将null字符串转换为空字符串
 */
public class NullToEmptyStringFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson to use its other adapters for each non-String type.
        if (type.getRawType() != String.class) {
            return null;
        }
        return (TypeAdapter<T>) new NullToEmptyStringAdapter();
    }

    public class NullToEmptyStringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            return readString(reader);
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            writeString(out, value);
        }

        public String readString(JsonReader in) throws IOException {
            String str;
            // A JSON null is consumed with nextNull so the reader moves past it, then read as "".
            // Other tokens go through nextString, which returns numbers as their text, so 12
            // becomes "12".
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                str = "";
            } else {
                str = in.nextString();
            }
            return str;
        }

        public void writeString(JsonWriter out, String value) throws IOException {
            // A null String is written as "" instead of null.
            if (value == null) {
                out.value("");
            } else {
                out.value(value);
            }
        }
    }
}
