package com.pelterel.fd.codec.bean.tlv.decode.decoders;

import com.pelterel.fd.codec.bean.tlv.annotation.TLVAttribute;
import com.pelterel.fd.codec.bean.tlv.decode.TLVDecodeContext;
import com.pelterel.fd.codec.bean.tlv.encode.encoders.BeanTLVEncoder;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把 {@link BeanTLVEncoder} 编出的 TLV 解回 bean; bean 里没有的 tag 跳过, 没出现的字段保持 null.
 */
public class BeanTLVDecoder {
    private final TLVDecodeContext.Factory factory = new TLVDecodeContext.Factory();

    public TLVDecodeContext.Factory getDecodeContextFactory() {
        return factory;
    }

    public Object decode(int length, byte[] bytes, TLVDecodeContext context) throws Exception {
        Object bean = context.valueType.getDeclaredConstructor().newInstance();
        Map<Integer, Field> fields = new HashMap<Integer, Field>();
        for (Field field : BeanTLVEncoder.tlvFields(context.valueType)) {
            fields.put(field.getAnnotation(TLVAttribute.class).tag(), field);
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, length);
        while (buffer.hasRemaining()) {
            int tag = buffer.getInt();
            byte[] value = new byte[buffer.getInt()];
            buffer.get(value);
            Field field = fields.get(tag);
            if (field != null) {
                field.set(bean, decodeValue(value, factory.createDecodeContext(field.getType(), field)));
            }
        }
        return bean;
    }

    private Object decodeValue(byte[] value, TLVDecodeContext context) throws Exception {
        Class<?> type = context.valueType;
        ByteBuffer buffer = ByteBuffer.wrap(value);
        if (type == Byte.class || type == byte.class) {
            return buffer.get();
        } else if (type == Short.class || type == short.class) {
            return buffer.getShort();
        } else if (type == Integer.class || type == int.class) {
            return buffer.getInt();
        } else if (type == Long.class || type == long.class) {
            return buffer.getLong();
        } else if (type == String.class) {
            return new String(value, Charset.forName(context.field.getAnnotation(TLVAttribute.class).charset()));
        } else if (type == byte[].class) {
            return value;
        } else if (List.class.isAssignableFrom(type)) {
            // 元素类型取自字段的泛型参数
            Class<?> itemType = (Class<?>) ((ParameterizedType) context.field.getGenericType()).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<Object>();
            while (buffer.hasRemaining()) {
                byte[] item = new byte[buffer.getInt()];
                buffer.get(item);
                list.add(decodeValue(item, factory.createDecodeContext(itemType, context.field)));
            }
            return list;
        }
        return decode(value.length, value, context);
    }
}
