package com.zennolio.gamesdk.net.utilss.reflection;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ReflectionUtils {

    public static Type discoverType(Class<?> clazz) {
        return TypeToken.get(clazz).getType();
    }
}
