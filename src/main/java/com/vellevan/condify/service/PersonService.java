/*
 * Person service contract: inherited CRUD and paging, a transactional update routine, and lookup
 * by Integer id.
 */
package com.vellevan.condify.service;

import com.vellevan.condify.entity.Person;

public interface PersonService extends BaseService<Person>  {

    void transPerson(Person person) throws Exception;

    Person getById(Integer id);
}
