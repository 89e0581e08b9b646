/*
 * Checks through the real service and database that transPerson rolls back for person id 6 and
 * saves in other cases.
 */
package com.vellevan.condify.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vellevan.condify.entity.Person;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * transPerson 的事务, 每次调用等待 50 秒
 */
@SpringBootTest
class PersonServiceTest {

    @Autowired
    private PersonService personService;

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void transPersonRollsBackForSixAndSavesOtherwise() throws Exception {
        jdbc.update("INSERT INTO person (person_id, name) VALUES (6, 'six')");
        Person six = new Person();
        six.setPersonId(6);
        assertThrows(Exception.class, () -> personService.transPerson(six));
        // The name still reads six, so the changes made by the failed call were rolled back.
        assertEquals("six", personService.getById(6).getName());

        Person other = new Person();
        personService.transPerson(other);
        // The saved entity's generated id is written back onto other, and its name comes from
        // transPerson itself.
        assertEquals("测试事务相关service2", personService.getById(other.getPersonId()).getName());
    }
}
