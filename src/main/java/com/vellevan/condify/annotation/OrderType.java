package com.vellevan.condify.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 排序字段注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OrderType {

    /**
     * 排序列名; 为空时按字段名以 type 排序, 否则由字段值 asc/desc 决定该列的方向
     */
    String orderFiled() default "";

    /**
     * orderFiled 为空时的排序方向
     */
    Direction type() default Direction.ASC;

    /**
     * 排序方向
     */
    enum Direction {
        ASC, DESC
    }
}
