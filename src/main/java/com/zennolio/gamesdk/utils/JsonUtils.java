package com.zennolio.gamesdk.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    public static <T> T fromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
