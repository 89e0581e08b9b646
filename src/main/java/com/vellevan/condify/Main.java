/*
 * Prints a fixed greeting to standard output when run directly.
 */
package com.vellevan.condify;

/**
 * Hello world!
 *
 */
public class Main {
    public static void main( String[] args )
    {
        System.out.println( "Hello world!" );
    }
}
