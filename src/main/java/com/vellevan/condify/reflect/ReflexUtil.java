package com.vellevan.condify.reflect;

import java.lang.reflect.Field;

import org.springframework.util.ReflectionUtils;

/**
 * 反射工具
 */
public class ReflexUtil {

    /**
     * 读取字段值
     * @param fieldName 字段名, 本类或父类中声明
     * @param obj       对象
     * @return 字段值, 无此字段时为 null
     */
    public static Object getFieldValueByName(String fieldName, Object obj) {
        Field field = ReflectionUtils.findField(obj.getClass(), fieldName);
        if (field == null) {
            return null;
        }
        ReflectionUtils.makeAccessible(field);
        return ReflectionUtils.getField(field, obj);
    }
}
