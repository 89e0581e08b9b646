package com.vellevan.condify.utils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * @param str 字符串
     * @return 为 null 或空串时为 true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * 按分隔符拆分为列表
     * @param str       字符串
     * @param separator 分隔符
     * @return 拆分后的值
     */
    public static List<String> getList(String str, String separator) {
        return Arrays.asList(str.split(Pattern.quote(separator)));
    }
}
