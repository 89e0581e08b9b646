/*
 * Exposes REST endpoints under /person for adding, editing, deleting, fetching and searching
 * Person records. Each handler binds request parameters (not a JSON body) into a Person, a
 * PersonListDTO or an id, passes it to PersonService, and returns either the data or a JSON object
 * with code 200. The search endpoints turn the DTO into MyBatis-Plus conditions through
 * MybatisSearchParser before the service runs them.
 */
package com.vellevan.condify.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.vellevan.condify.dto.PersonListDTO;
import com.vellevan.condify.entity.Person;
import com.vellevan.condify.exception.CondifyException;
import com.vellevan.condify.parser.MybatisSearchParser;
import com.vellevan.condify.service.PersonService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "person")
@RestController
@RequestMapping("/person")
public class PersonController {

    public static Logger logger = LoggerFactory.getLogger("PersonController");

    @Autowired
    PersonService personService;

    @PostMapping("/addPerson")
    @ApiOperation(value = "添加用户")
    public JSONObject addPerson(Person person){
        JSONObject result = new JSONObject();
        // saveOrUpdate inserts when the bound Person has no id; otherwise it updates the row with
        // that id, or inserts if no such row exists. So addPerson and editPerson act the same on
        // the same input.
        personService.saveOrUpdate(person);

        result.put("code",200);
        return result;
    }

    @PostMapping("/editPerson")
    @ApiOperation(value = "编辑用户")
    public JSONObject editPerson(Person person){
        JSONObject result = new JSONObject();
        personService.saveOrUpdate(person);

        result.put("code",200);
        return result;
    }

    @GetMapping("/queryPersons")
    @ApiOperation(value = "查询用户列表")
    public List<Person> queryPersons(PersonListDTO personListDTO) throws CondifyException {
        // A CondifyException from building the wrapper leaves the handler before any query runs.
        QueryWrapper<Person> queryWrapper = MybatisSearchParser.buildQueryWrapper(personListDTO);
        return personService.list(queryWrapper);
    }

    @GetMapping("/queryPersonByPage")
    @ApiOperation(value = "查询用户列表带分页")
    public IPage<Person> queryPersonByPage(PersonListDTO personListDTO) throws CondifyException{
        // The page spec is built from the same DTO before the conditions, and queryForPage then
        // fills it with the matching rows and total.
        IPage<Person> page = MybatisSearchParser.buildPage(personListDTO);
        QueryWrapper<Person> queryWrapper = MybatisSearchParser.buildQueryWrapper(personListDTO);
        page = personService.queryForPage(page,queryWrapper);
        return page;
    }

    @GetMapping("/delPerson")
    @ApiOperation(value = "删除用户")
    public JSONObject delPerson(Integer personId){
        JSONObject result = new JSONObject();
        // The reply carries code 200 whatever removeById returns, including when no row has that
        // id.
        personService.removeById(personId);

        result.put("code",200);
        return result;
    }

    @GetMapping("/getPerson")
    @ApiOperation(value = "根据用户id获取用户详情")
    public JSONObject getPerson(Integer personId){
        JSONObject result = new JSONObject();
        // getById yields null when nothing matches, so data is then null while code is still 200.
        Person person = personService.getById(personId);
        result.put("code",200);
        result.put("data",person);
        return result;
    }


}
