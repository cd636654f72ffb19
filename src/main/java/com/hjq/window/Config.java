/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.hjq.window;

public class Config {
}
