package com.vellevan.condify.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 搜索查询字段注解: 标注的字段值为空时不加条件
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SearchType {

    /**
     * 检索类型, 0: 普通检索, 1: 特殊检索(searchFields 中各列 LIKE 字段值, 以 OR 连接)
     */
    int sfType() default 0;

    /**
     * 普通检索的比较方式
     */
    Operator type() default Operator.EQ;

    /**
     * 普通检索的列名, 为空时用字段名
     */
    String searchField() default "";

    /**
     * 特殊检索的列名
     */
    String[] searchFields() default {};

    /**
     * 普通检索的比较方式, IN 的字段值为逗号分隔的字符串
     */
    enum Operator {
        EQ, LIKE, GT, LT, GE, LE, IN
    }
}
