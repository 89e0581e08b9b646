/*
 * Query conditions for the person list, read by the annotation parser along with the paging fields
 * from BaseDTO.
 */
package com.vellevan.condify.dto;

import com.vellevan.condify.annotation.SearchType;

/**
 * 人员列表查询条件
 */
public class PersonListDTO extends BaseDTO {

    /**
     * Matches the name column with LIKE, so a value matches any name that contains it.
     */
    @SearchType(type = SearchType.Operator.LIKE)
    private String name;

    /**
     * 逗号分隔的人员 id
     */
    @SearchType(type = SearchType.Operator.IN, searchField = "person_id")
    private String personIds;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonIds() {
        return personIds;
    }

    public void setPersonIds(String personIds) {
        this.personIds = personIds;
    }
}
