/*
 * Turns an annotated BaseDTO query object into MyBatis Plus query conditions and paging.
 * buildBaseQueryWrapper looks up the DTO's fields through ClassInfo and handles three annotations
 * on them, SearchType, OrderType and GroupBy, in that order. For each such field it appends a
 * filter, a sort or a grouping to the one QueryWrapper it was given. Field values are read by name
 * through ReflexUtil, and the Java field name is used as the column name unless the annotation
 * supplies another. buildPage stands apart and only maps the DTO's page number and size into a
 * Page.
 */
package com.vellevan.condify.parser;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.vellevan.condify.annotation.GroupBy;
import com.vellevan.condify.annotation.OrderType;
import com.vellevan.condify.annotation.SearchType;
import com.vellevan.condify.common.constant.CommonConstants;
import com.vellevan.condify.dto.BaseDTO;
import com.vellevan.condify.exception.CondifyException;
import com.vellevan.condify.reflect.ClassInfo;
import com.vellevan.condify.reflect.ReflexUtil;
import com.vellevan.condify.utils.StringUtil;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * @description: Mybatis Plus 搜索查询参数解析器
 */
public class MybatisSearchParser {
    private static final Logger log= LoggerFactory.getLogger(MybatisSearchParser.class);

    /**
     * 构建分页条件
     * @param query 查询条件
     * @param <T>
     * @return
     */
    public static <T> IPage<T> buildPage(BaseDTO query) {
        // The DTO's pageNum is passed as the Page's current page and pageSize as its size.
        return new Page<>(query.getPageNum(), query.getPageSize());
    }

    /**
     * 构建搜索查询条件
     * @param query     搜索查询条件
     * @param <T>       实体类型
     * @return
     */
    public static <T> QueryWrapper<T> buildQueryWrapper(BaseDTO query) throws CondifyException {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        return buildBaseQueryWrapper(query, wrapper);
    }

    /**
     * 构建搜索查询条件
     * @param query     搜索查询条件
     * @param wrapper   Mybatis Plus 查询条件对象
     * @param <T>       wrapper 实体类型
     * @return
     */
    public static <T> QueryWrapper<T> buildBaseQueryWrapper(BaseDTO query, QueryWrapper<T> wrapper) throws CondifyException {
        // The wrapper passed in is changed in place and then returned, so any conditions the
        // caller added earlier are kept. Filters are added first, then sorts, then groupings.
        ClassInfo classInfo = ClassInfo.forName(query.getClass());
        // 搜索查询字段构造
        List<Field> searchFields = classInfo.getFieldsByAnnotation(SearchType.class);
        // A null field list means no field carries that annotation, and that step is skipped.
        if (searchFields != null) {
            for (Field searchField: searchFields) {
                SearchType searchType = AnnotationUtils.findAnnotation(searchField, SearchType.class);
                buildSearch(query, wrapper, searchType, searchField.getName());
            }
        }

        // 排列组合字段构造
        List<Field> orderFields = classInfo.getFieldsByAnnotation(OrderType.class);
        if (orderFields != null) {
            for (Field orderField: orderFields) {
                buildOrder(query, wrapper, AnnotationUtils.findAnnotation(orderField, OrderType.class), orderField.getName());
            }
        }

        // 是否分组构造
        List<Field> groupByFields = classInfo.getFieldsByAnnotation(GroupBy.class);
        if (groupByFields != null) {
            for (Field groupByField: groupByFields) {
                // requireNonNull raises an exception if the GroupBy annotation cannot be found on
                // a field that ClassInfo listed for it.
                buildGroupBy(wrapper, Objects.requireNonNull(AnnotationUtils.findAnnotation(groupByField, GroupBy.class)), groupByField.getName());
            }
        }

        return wrapper;
    }

    /**
     * 搜索查询字段构造
     * @param query         查询对象
     * @param wrapper       wrapper对象
     * @param searchType    查询字段注解
     * @param propertyName  查询字段名称
     */
    private static void buildSearch(BaseDTO query, QueryWrapper<?> wrapper, SearchType searchType, String propertyName) throws CondifyException {
        Object fieldValue = ReflexUtil.getFieldValueByName(propertyName, query);
        // Null values and empty strings add no condition, so an unset DTO property does not filter
        // the results.
        if (null == fieldValue) {
            return;
        }
        if (fieldValue instanceof String && StringUtil.isEmpty((String) fieldValue)) {
            return;
        }
        if (null == searchType) {
            return;
        }
        // 0: 普通检索, 1: 特殊检索
        switch (searchType.sfType()) {
            case 0: {
               buildNormalSearch(wrapper, searchType, propertyName, fieldValue);
            }
                break;
            case 1: {
               buildSpecialSearch(wrapper, searchType, fieldValue);
            }
        }
    }

    /**
     * 设置特殊类型搜索查询
     * @param wrapper
     * @param searchType
     * @param fieldValue
     * @param <T>
     */
    private static <T> void buildSpecialSearch(QueryWrapper<T> wrapper, SearchType searchType, Object fieldValue) throws CondifyException {
        String[] searchFields = searchType.searchFields();
        // Special search has no single column to fall back on, so an empty searchFields array is
        // rejected with CondifyException.
        if (searchFields.length == 0) {
            throw new CondifyException("特殊检索字段必须定义searchFields");
        }
        // All the LIKE conditions go inside one nested group that is joined to the rest of the
        // query by AND. For example, searchFields {"name","code"} with value "ab" gives AND (name
        // LIKE 'ab' OR code LIKE 'ab'), with each LIKE using MyBatis Plus's default wildcards.
        wrapper.and(tQueryWrapper -> {
            for (String searchField: searchFields) {
                tQueryWrapper.or().like(searchField, fieldValue);
            }
        });
    }

    /**
     * 设置普通搜索属性
     * @param wrapper
     * @param searchType
     * @param fieldName
     * @param fieldValue
     */
    private static void buildNormalSearch(QueryWrapper<?> wrapper, SearchType searchType, String fieldName, Object fieldValue) {
        // A non-empty searchField in the annotation replaces the DTO property name as the column.
        if (!StringUtil.isEmpty(searchType.searchField())) {
            fieldName = searchType.searchField();
        }
        switch (searchType.type()) {
            case EQ:
                wrapper.eq(fieldName, fieldValue);
                break;
            case LIKE:
                wrapper.like(fieldName, fieldValue);
                break;
            case GT:
                wrapper.gt(fieldName, fieldValue);
                break;
            case LT:
                wrapper.lt(fieldName, fieldValue);
                break;
            case GE:
                wrapper.ge(fieldName, fieldValue);
                break;
            case LE:
                wrapper.le(fieldName, fieldValue);
                break;
            case IN:
                // For IN, the value is cast to String and split with StringUtil.getList on
                // CommonConstants.SEPARATOR_COMMA. Any non-String value therefore fails this cast.
                wrapper.in(fieldName, StringUtil.getList((String) fieldValue, CommonConstants.SEPARATOR_COMMA));
                break;
        }
    }

    /**
     * 处理查询排列组合
     * @param query
     * @param wrapper
     * @param orderType
     * @param propertyName
     * @param <T>
     */
    private static <T> void buildOrder(BaseDTO query, QueryWrapper<T> wrapper, OrderType orderType, String propertyName) {
        if (orderType == null) {
            return;
        }
        String fieldName = propertyName;
        // When no orderFiled is given, the sort is fixed by the annotation's direction on the
        // property's own column, whatever the field holds.
        if (StringUtil.isEmpty(orderType.orderFiled())) {
            switch (orderType.type()) {
                case ASC:
                   wrapper.orderByAsc(fieldName);
                   break;
                case DESC:
                   wrapper.orderByDesc(fieldName);
                   break;
            }
        } else {
            fieldName = orderType.orderFiled();
            // Otherwise the field's runtime value chooses the direction for the column named by
            // orderFiled. "asc" or "desc" in any letter case adds that sort. Any other value,
            // including null, adds no sort.
            Object fieldValue = ReflexUtil.getFieldValueByName(propertyName, query);
            try {
                if ("asc".equalsIgnoreCase((String) fieldValue)) {
                    wrapper.orderByAsc(fieldName);
                }
                if ("desc".equalsIgnoreCase((String) fieldValue)) {
                    wrapper.orderByDesc(fieldName);
                }
            } catch (Exception e) {
                log.info("处理查询排序字段出错！" + e);
            }
        }

    }

    /**
     * 设置为分组查询
     * @param wrapper
     * @param groupBy
     */
    private static void buildGroupBy(QueryWrapper<?> wrapper, GroupBy groupBy, String propertyName) {
        String[] groupByFields = groupBy.groupByFields();
        // When groupByFields is empty, the query groups by the annotated property's own name.
        // Otherwise it groups by the listed columns and ignores the property name.
        if (groupByFields.length == 0) {
            wrapper.groupBy(propertyName);
        } else {
            wrapper.groupBy(Arrays.asList(groupByFields));
        }
    }
}
