/*
 * Starts the Spring Boot application; component scanning and auto-configuration cover this package
 * and its subpackages.
 */
package com.vellevan.condify;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 人员 web 服务启动类
 */
@SpringBootApplication
public class CondifyApplication {

    /**
     * 启动 Spring
     */
    public static void main(String[] args) {
        SpringApplication.run(CondifyApplication.class, args);
    }
}
