/*
 * Generic service contract that adds a paged query, driven by a page spec and query conditions, to
 * the IService operations.
 */
package com.vellevan.condify.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;

/**
 * extend from IService, 可自定义扩展需要的相关接口方法
 **/
public interface BaseService<T> extends IService<T> {

    IPage<T> queryForPage(IPage<T> page, QueryWrapper<T> queryWrapper);

}
