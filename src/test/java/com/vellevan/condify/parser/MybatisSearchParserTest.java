/*
 * Checks the QueryWrapper and the page that MybatisSearchParser builds from annotated query
 * objects, using nested query classes whose package-private fields are set directly. Each test
 * compares the wrapper's target SQL, with ? placeholders, and where it matters the bound values in
 * placeholder order. The tests cover plain operators, skipping of null or empty values, OR-grouped
 * special search, ordering, grouping and page building.
 */
package com.vellevan.condify.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.vellevan.condify.annotation.GroupBy;
import com.vellevan.condify.annotation.OrderType;
import com.vellevan.condify.annotation.SearchType;
import com.vellevan.condify.annotation.SearchType.Operator;
import com.vellevan.condify.dto.BaseDTO;
import com.vellevan.condify.exception.CondifyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * 由查询对象的注解构造的条件
 */
class MybatisSearchParserTest {

    /**
     * Plain-search fields; without searchField the column is the field name, as id, gt, lt, ge and
     * le show.
     */
    static class OperatorQuery extends BaseDTO {
        @SearchType
        Integer id;
        @SearchType(type = Operator.LIKE, searchField = "full_name")
        String name;
        @SearchType(type = Operator.GT)
        Integer gt;
        @SearchType(type = Operator.LT)
        Integer lt;
        @SearchType(type = Operator.GE)
        Integer ge;
        @SearchType(type = Operator.LE)
        Integer le;
        @SearchType(type = Operator.IN, searchField = "code")
        String codes;
    }

    /**
     * Mixes an equality field with a special search over two columns.
     */
    static class SpecialQuery extends BaseDTO {
        @SearchType
        String kind;
        @SearchType(sfType = 1, searchFields = {"name", "remark"})
        String keyword;
    }

    /**
     * sfType 1 with no searchFields, which the parser rejects.
     */
    static class MissingFieldsQuery extends BaseDTO {
        @SearchType(sfType = 1)
        String keyword;
    }

    /**
     * created sorts by its own name in the annotation's fixed direction; the other two fields take
     * their direction from the field value.
     */
    static class OrderQuery extends BaseDTO {
        @OrderType(type = OrderType.Direction.DESC)
        String created;
        @OrderType(orderFiled = "name")
        String nameOrder;
        @OrderType(orderFiled = "age")
        String ageOrder;
    }

    /**
     * Grouping columns are added even though these fields stay null.
     */
    static class GroupQuery extends BaseDTO {
        @GroupBy
        String dept;
        @GroupBy(groupByFields = {"city", "street"})
        String place;
    }

    /** The wrapper's parameter values in the order their placeholders stand. */
    private static List<Object> values(QueryWrapper<?> wrapper) {
        // Relies on the wrapper naming its parameters MPGENVAL1, MPGENVAL2 and so on, in the order
        // they were added.
        Map<String, Object> pairs = wrapper.getParamNameValuePairs();
        List<Object> values = new ArrayList<>();
        for (int i = 1; i <= pairs.size(); i++) {
            values.add(pairs.get("MPGENVAL" + i));
        }
        return values;
    }

    @Test
    void ordinarySearchUsesOperatorAndColumn() throws CondifyException {
        OperatorQuery query = new OperatorQuery();
        query.id = 1;
        query.name = "bob";
        query.gt = 2;
        query.lt = 3;
        query.ge = 4;
        query.le = 5;
        query.codes = "a,b,c";
        QueryWrapper<Object> wrapper = MybatisSearchParser.buildQueryWrapper(query);
        // The SQL follows the fields' declaration order with every condition ANDed; LIKE wraps the
        // value as %bob% and IN splits "a,b,c" into three placeholders.
        assertEquals("(id = ? AND full_name LIKE ? AND gt > ? AND lt < ? AND ge >= ? AND le <= ? AND code IN (?,?,?))",
                wrapper.getTargetSql());
        assertEquals(List.of(1, "%bob%", 2, 3, 4, 5, "a", "b", "c"), values(wrapper));
    }

    @Test
    void nullAndEmptyValuesAddNothing() throws CondifyException {
        OperatorQuery query = new OperatorQuery();
        query.name = "";
        query.codes = "";
        // Null Integer fields and empty strings add no condition, so the SQL is empty.
        assertEquals("", MybatisSearchParser.buildQueryWrapper(query).getTargetSql());
    }

    @Test
    void specialSearchGroupsOredLikes() throws CondifyException {
        SpecialQuery query = new SpecialQuery();
        query.kind = "k";
        query.keyword = "x";
        QueryWrapper<Object> wrapper = MybatisSearchParser.buildQueryWrapper(query);
        // The special search becomes a parenthesised OR of LIKEs, each bound to %x%.
        assertEquals("(kind = ? AND (name LIKE ? OR remark LIKE ?))", wrapper.getTargetSql());
        assertEquals(List.of("k", "%x%", "%x%"), values(wrapper));

        MissingFieldsQuery missing = new MissingFieldsQuery();
        missing.keyword = "x";
        assertThrows(CondifyException.class, () -> MybatisSearchParser.buildQueryWrapper(missing));
    }

    @Test
    void orderFollowsAnnotationOrFieldValue() throws CondifyException {
        OrderQuery query = new OrderQuery();
        query.nameOrder = "DESC";
        query.ageOrder = "sideways";
        // created sorts DESC though its value is null; "DESC" gives name DESC, and "sideways" is
        // neither asc nor desc, so age adds nothing.
        assertEquals("ORDER BY created DESC,name DESC", MybatisSearchParser.buildQueryWrapper(query).getTargetSql().trim());

        query.nameOrder = "asc";
        query.ageOrder = "Desc";
        // Direction values match regardless of case, so "asc" and "Desc" both work.
        assertEquals("ORDER BY created DESC,name ASC,age DESC", MybatisSearchParser.buildQueryWrapper(query).getTargetSql().trim());
    }

    @Test
    void groupByFieldNameOrGivenColumns() throws CondifyException {
        assertEquals("GROUP BY dept,city,street", MybatisSearchParser.buildQueryWrapper(new GroupQuery()).getTargetSql().trim());
    }

    @Test
    void buildPageUsesPageNumAndSize() {
        BaseDTO query = new BaseDTO();
        query.setPageNum(3);
        query.setPageSize(20);
        IPage<Object> page = MybatisSearchParser.buildPage(query);
        assertEquals(3, page.getCurrent());
        assertEquals(20, page.getSize());
    }
}
