package com.zennolio.gamesdk.net.utilss.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtility {

    public static Object createStrongObjectFromJSON(Type type, String json) {
        return new Gson().fromJson(json, type);
    }
}
