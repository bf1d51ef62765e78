package com.zennolio.game.sdk.utils;

/**
 * 数组工具
 */
public class XXArrays {

    public static <T> boolean contain(T[] array, T value) {
        for (T item : array) {
            if (item == null ? value == null : item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
