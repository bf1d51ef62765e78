package com.pelterel.fd.util;

import java.util.List;

public class ByteUtils {

    /** 按顺序拼接多段字节 */
    public static byte[] union(List<byte[]> parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, pos, part.length);
            pos += part.length;
        }
        return result;
    }
}
