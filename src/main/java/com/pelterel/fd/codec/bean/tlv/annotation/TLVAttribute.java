package com.pelterel.fd.codec.bean.tlv.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记参与 TLV 编解码的字段: tag 为字段在所属 bean 内唯一的标签, charset 为字符串字段的编码.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TLVAttribute {
    int tag();

    String charset() default "UTF-8";
}
