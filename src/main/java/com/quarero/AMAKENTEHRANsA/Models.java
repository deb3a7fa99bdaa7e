/*
 * A simple holder with a single public, mutable name field.
 */
package com.quarero.AMAKENTEHRANsA;

public class Models {

    public String name;

}
