/*
 * Maps a row of the person table, with camelCase fields bound to underscored columns such as
 * cr_time.
 */
package com.vellevan.condify.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

/**
 * 人员, person 表
 */
@TableName("person")
public class Person {

    /**
     * person_id is generated by the database and, after an insert, set back on the entity.
     */
    @TableId(value = "person_id", type = IdType.AUTO)
    private Integer personId;

    private String name;

    /**
     * Filled when a row is inserted and left alone on updates, so it keeps the creation time.
     */
    @TableField(fill = FieldFill.INSERT)
    private Date crTime;

    /**
     * Filled on both insert and update, so it tracks the last change.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private Date operTime;

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCrTime() {
        return crTime;
    }

    public void setCrTime(Date crTime) {
        this.crTime = crTime;
    }

    public Date getOperTime() {
        return operTime;
    }

    public void setOperTime(Date operTime) {
        this.operTime = operTime;
    }
}
