package com.vellevan.condify.common.constant;

/**
 * 公共常量
 */
public class CommonConstants {

    /**
     * 逗号分隔符
     */
    public static final String SEPARATOR_COMMA = ",";
}
