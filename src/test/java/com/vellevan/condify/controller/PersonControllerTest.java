/*
 * Drives the person endpoints through MockMvc against the full application context, preparing and
 * checking rows directly with JdbcTemplate. Because the class is @Transactional, the rows each
 * test inserts and the writes each endpoint makes roll back after the test. Mutating endpoints are
 * checked by a code of 200 in the JSON body plus the resulting table row, while query endpoints
 * are checked by the JSON they return.
 */
package com.vellevan.condify.controller;

import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.sql.Timestamp;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

/**
 * 人员接口, 经由完整的应用上下文
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class PersonControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private JdbcTemplate jdbc;

    /** Inserts a person with old times and answers its id. */
    private int insert(String name) {
        // Fixed old times let a test tell whether an endpoint later changed oper_time or left
        // cr_time alone.
        jdbc.update("INSERT INTO person (name, cr_time, oper_time) VALUES (?, '2000-01-01 00:00:00', '2000-01-01 00:00:00')", name);
        // The new row is taken to be the one with the largest person_id, which holds while ids
        // auto-increment.
        return jdbc.queryForObject("SELECT MAX(person_id) FROM person", Integer.class);
    }

    private Map<String, Object> row(int id) {
        return jdbc.queryForMap("SELECT * FROM person WHERE person_id = ?", id);
    }

    @Test
    void addPersonSavesWithTimes() throws Exception {
        mockMvc.perform(post("/person/addPerson").param("name", "added"))
                .andExpect(jsonPath("$.code").value(200));
        // Only a name is posted, so non-null times here have to come from the entity's insert
        // fills.
        Map<String, Object> row = jdbc.queryForMap("SELECT * FROM person WHERE name = 'added'");
        assertNotNull(row.get("cr_time"));
        assertNotNull(row.get("oper_time"));
    }

    @Test
    void editPersonUpdatesNameAndOperTime() throws Exception {
        int id = insert("old");
        mockMvc.perform(post("/person/editPerson").param("personId", String.valueOf(id)).param("name", "new"))
                .andExpect(jsonPath("$.code").value(200));
        Map<String, Object> row = row(id);
        assertEquals("new", row.get("name"));
        // cr_time must keep its inserted value while oper_time moves past it, matching the fills:
        // crTime on insert only, operTime on insert and update.
        assertEquals(Timestamp.valueOf("2000-01-01 00:00:00"), row.get("cr_time"));
        assertTrue(((Timestamp) row.get("oper_time")).after((Timestamp) row.get("cr_time")));
    }

    @Test
    void queryPersonsAppliesConditions() throws Exception {
        int ann = insert("qp-ann");
        insert("qp-anna");
        int bob = insert("qp-bob");
        // name LIKE qp-ann matches qp-ann and qp-anna, and the IN list of ann and bob keeps only
        // ann, so one row remains.
        mockMvc.perform(get("/person/queryPersons").param("name", "qp-ann").param("personIds", ann + "," + bob))
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].personId").value(ann));
        // An empty personIds adds no IN condition, which leaves all three qp- names.
        mockMvc.perform(get("/person/queryPersons").param("name", "qp-").param("personIds", ""))
                .andExpect(jsonPath("$", hasSize(3)));
    }

    @Test
    void queryPersonByPageAnswersOnePage() throws Exception {
        for (int i = 0; i < 5; i++) {
            insert("page-" + i);
        }
        // Five rows with a page size of 2 give pages = ceil(5/2) = 3, and page 2 holds the third
        // and fourth inserted rows, page-2 then page-3.
        mockMvc.perform(get("/person/queryPersonByPage").param("name", "page-").param("pageNum", "2").param("pageSize", "2"))
                .andExpect(jsonPath("$.records", hasSize(2)))
                .andExpect(jsonPath("$.records[0].name").value("page-2"))
                .andExpect(jsonPath("$.total").value(5))
                .andExpect(jsonPath("$.size").value(2))
                .andExpect(jsonPath("$.current").value(2))
                .andExpect(jsonPath("$.pages").value(3));
    }

    @Test
    void delPersonRemovesIt() throws Exception {
        int id = insert("gone");
        mockMvc.perform(get("/person/delPerson").param("personId", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(200));
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(*) FROM person WHERE person_id = ?", Integer.class, id));
    }

    @Test
    void getPersonAnswersIt() throws Exception {
        int id = insert("found");
        // getPerson returns the row under data, next to code.
        mockMvc.perform(get("/person/getPerson").param("personId", String.valueOf(id)))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data.personId").value(id))
                .andExpect(jsonPath("$.data.name").value("found"));
    }
}
