/*
 * MyBatis mapper for Person; its CRUD and paging methods come from BaseMapper.
 */
package com.vellevan.condify.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.vellevan.condify.entity.Person;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PersonMapper extends BaseMapper<Person> {

}
