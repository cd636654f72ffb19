/*
 * Declares an empty public class with no fields or methods.
 */
package com.sellavo.game.hncfeedback.dialog;

public class Config {

}
