package com.pelterel.fd.codec.bean.tlv.decode;

import java.lang.reflect.Field;

/**
 * 解码上下文: 要解出的值的类型, 以及它所在的字段(顶层 bean 为 null).
 */
public class TLVDecodeContext {
    public final Class<?> valueType;
    public final Field field;

    public TLVDecodeContext(Class<?> valueType, Field field) {
        this.valueType = valueType;
        this.field = field;
    }

    public static class Factory {
        public TLVDecodeContext createDecodeContext(Class<?> valueType, Field field) {
            return new TLVDecodeContext(valueType, field);
        }
    }
}
