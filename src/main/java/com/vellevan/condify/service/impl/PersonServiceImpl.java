/*
 * Implements the Person service on ServiceImpl, so the generic CRUD runs through the PersonMapper
 * it is bound to, while paging and id lookup are written out here.
 */
package com.vellevan.condify.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.vellevan.condify.entity.Person;
import com.vellevan.condify.mapper.PersonMapper;
import com.vellevan.condify.service.PersonService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * extend from ServiceImpl which implement IService and BaseService<person>
 **/
@Service
public class PersonServiceImpl extends ServiceImpl<PersonMapper, Person> implements PersonService {

    private static final Logger logger = LoggerFactory.getLogger(PersonServiceImpl.class);

    @Autowired
    private PersonMapper personMapper;

    @Override
    public IPage<Person> queryForPage(IPage<Person> page, QueryWrapper<Person> queryWrapper) {
        // selectPage applies the wrapper's conditions with the page's current index and size, and
        // returns the page filled with records and total.
        return personMapper.selectPage(page,queryWrapper);
    }

    /**
     * Both saveOrUpdate calls run in one transaction, which stays open through the 50-second
     * sleep. For id 6, the checked exception thrown between the two writes rolls back the first
     * one, because rollbackFor includes Exception.
     */
    @Override
    @Transactional(rollbackFor = {RuntimeException.class, Exception.class})
    public void transPerson(Person person) throws Exception{
        person.setName("测试事务相关service1");
        saveOrUpdate(person);

        Thread.sleep(50*1000);
        System.out.println("主线程service睡50秒");
        if(person.getPersonId()==6){
            throw new Exception("我抛个错看事务回退！");
        }

        person.setName("测试事务相关service2");
        saveOrUpdate(person);
    }

    @Override
    public Person getById(Integer id) {
        return super.getById(id);
    }
}
