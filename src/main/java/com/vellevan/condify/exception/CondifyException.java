/*
 * Checked exception for query conditions that cannot be built from the annotations.
 */
package com.vellevan.condify.exception;

/**
 * 查询条件构造异常
 */
public class CondifyException extends Exception {

    /**
     * @param message 异常信息
     */
    public CondifyException(String message) {
        super(message);
    }
}
