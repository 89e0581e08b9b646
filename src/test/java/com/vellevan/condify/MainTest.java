/*
 * Runs Main with no arguments while standard output is redirected into a buffer, then expects the
 * trimmed output to be only the greeting.
 */
package com.vellevan.condify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * Main 的问候输出
 */
class MainTest {

    @Test
    void printsGreeting() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            Main.main(new String[0]);
        } finally {
            // Restoring in finally keeps stdout usable for later tests even when main throws.
            System.setOut(out);
        }
        assertEquals("Hello world!", buffer.toString().trim());
    }
}
