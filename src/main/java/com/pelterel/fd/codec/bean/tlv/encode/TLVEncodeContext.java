package com.pelterel.fd.codec.bean.tlv.encode;

import java.lang.reflect.Field;

/**
 * 编码上下文: 要编码的值的类型, 以及它所在的字段(顶层 bean 为 null).
 */
public class TLVEncodeContext {
    public final Class<?> valueType;
    public final Field field;

    public TLVEncodeContext(Class<?> valueType, Field field) {
        this.valueType = valueType;
        this.field = field;
    }

    public static class Factory {
        public TLVEncodeContext createEncodeContext(Class<?> valueType, Field field) {
            return new TLVEncodeContext(valueType, field);
        }
    }
}
