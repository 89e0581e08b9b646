/*
 * Paging parameters shared by query objects; buildPage uses pageNum as the 1-based current page
 * and pageSize as the page size.
 */
package com.vellevan.condify.dto;

/**
 * 查询对象基类: 分页参数
 */
public class BaseDTO {

    private Integer pageNum;

    private Integer pageSize;

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
