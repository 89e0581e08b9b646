/*
 * Registers the MyBatis-Plus interceptor chain with a MySQL pagination step, so page queries get a
 * LIMIT and a count query.
 */
package com.vellevan.condify.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Mybatis Plus 配置: 分页插件
 */
@Configuration
public class MybatisPlusConfig {

    /**
     * 注册 MySQL 分页拦截器
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // MYSQL selects the dialect in which the LIMIT clause of page queries is written.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }
}
