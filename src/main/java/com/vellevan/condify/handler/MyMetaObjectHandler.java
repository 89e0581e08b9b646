/*
 * Sets timestamps automatically when MyBatis-Plus writes an entity. On insert, crTime and operTime
 * get the current time only if they are still null. On update, operTime is set each time, unlike
 * the insert case.
 */
package com.vellevan.condify.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import java.util.Date;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.stereotype.Component;

/**
 * 自动填充时间
 * 公共字段自动填充，也适用于 insert 场景
 **/
@Component
public class MyMetaObjectHandler implements MetaObjectHandler {


    @Override
    public void insertFill(MetaObject metaObject) {
        this.setFieldVal(metaObject, "crTime", new Date());
        this.setFieldVal(metaObject, "operTime", new Date());
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.setFieldValByName("operTime", new Date(), metaObject);
    }


    /**
     * Reads the property first and writes only when it is null, so a time set by the caller
     * survives the insert.
     */
    private void setFieldVal(MetaObject metaObject, String fieldName, Object fieldValue) {
        // 获取字段值，判断是否已经进行赋值
        Object fieldVal = this.getFieldValByName(fieldName, metaObject);
        if (null == fieldVal) {
            // 使用父类方法赋值
            this.setFieldValByName(fieldName, fieldValue, metaObject);
        }

    }

}
