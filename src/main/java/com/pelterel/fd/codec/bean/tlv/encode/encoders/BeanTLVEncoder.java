package com.pelterel.fd.codec.bean.tlv.encode.encoders;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.pelterel.fd.codec.bean.tlv.encode.TLVEncodeContext;
import com.pelterel.fd.util.ByteUtils;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 把 bean 编为 TLV: 每个带 {@link TLVAttribute} 且不为 null 的字段(父类字段在前)写成
 * tag(4 字节) + length(4 字节) + value, 整数均为大端.
 * value: Byte/Short/Integer/Long 为 1/2/4/8 字节, String 按注解的 charset, byte[] 原样,
 * 嵌套 bean 为它自己的 TLV, List 为每个元素的 length(4 字节) + 元素 value.
 */
public class BeanTLVEncoder {
    private final TLVEncodeContext.Factory factory = new TLVEncodeContext.Factory();

    public TLVEncodeContext.Factory getEncodeContextFactory() {
        return factory;
    }

    public List<byte[]> encode(Object bean, TLVEncodeContext context) {
        List<byte[]> parts = new ArrayList<byte[]>();
        for (Field field : tlvFields(context.valueType)) {
            Object value;
            try {
                value = field.get(bean);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                continue;
            }
            byte[] bytes = encodeValue(value, factory.createEncodeContext(field.getType(), field));
            parts.add(ByteBuffer.allocate(8).putInt(field.getAnnotation(TLVAttribute.class).tag()).putInt(bytes.length).array());
            parts.add(bytes);
        }
        return parts;
    }

    private byte[] encodeValue(Object value, TLVEncodeContext context) {
        if (value instanceof Byte) {
            return new byte[] { (Byte) value };
        } else if (value instanceof Short) {
            return ByteBuffer.allocate(2).putShort((Short) value).array();
        } else if (value instanceof Integer) {
            return ByteBuffer.allocate(4).putInt((Integer) value).array();
        } else if (value instanceof Long) {
            return ByteBuffer.allocate(8).putLong((Long) value).array();
        } else if (value instanceof String) {
            return ((String) value).getBytes(Charset.forName(context.field.getAnnotation(TLVAttribute.class).charset()));
        } else if (value instanceof byte[]) {
            return (byte[]) value;
        } else if (value instanceof List) {
            List<byte[]> parts = new ArrayList<byte[]>();
            for (Object item : (List<?>) value) {
                byte[] bytes = encodeValue(item, factory.createEncodeContext(item.getClass(), context.field));
                parts.add(ByteBuffer.allocate(4).putInt(bytes.length).array());
                parts.add(bytes);
            }
            return ByteUtils.union(parts);
        }
        return ByteUtils.union(encode(value, factory.createEncodeContext(value.getClass(), context.field)));
    }

    /** 类及其父类中带 TLVAttribute 的字段, 父类在前 */
    public static List<Field> tlvFields(Class<?> cls) {
        List<Field> fields = new ArrayList<Field>();
        if (cls.getSuperclass() != null) {
            fields.addAll(tlvFields(cls.getSuperclass()));
        }
        for (Field field : cls.getDeclaredFields()) {
            if (field.isAnnotationPresent(TLVAttribute.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
