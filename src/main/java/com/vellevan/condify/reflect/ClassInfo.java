/*
 * Wraps a class so callers can list the fields that carry a given annotation, including inherited
 * fields.
 */
package com.vellevan.condify.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.ReflectionUtils;

/**
 * 类的字段信息
 */
public class ClassInfo {

    private final Class<?> clazz;

    private ClassInfo(Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * @param clazz 类
     * @return 该类的字段信息
     */
    public static ClassInfo forName(Class<?> clazz) {
        return new ClassInfo(clazz);
    }

    /**
     * 本类及父类中标注了该注解的字段
     * @param annotationType 注解类型
     * @return 字段列表
     */
    public List<Field> getFieldsByAnnotation(Class<? extends Annotation> annotationType) {
        List<Field> fields = new ArrayList<>();
        // doWithFields walks the declared fields of the class and then of each superclass, the
        // filter keeps the annotated ones, and each call fills a fresh list.
        ReflectionUtils.doWithFields(clazz, fields::add, field -> field.isAnnotationPresent(annotationType));
        return fields;
    }
}
