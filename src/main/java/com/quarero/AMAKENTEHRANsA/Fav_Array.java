/*
 * Static, mutable list of favorite image paths, read, rewritten and persisted by FavoriteActivity.
 */
package com.quarero.AMAKENTEHRANsA;

import java.util.ArrayList;

public class Fav_Array {
    public static ArrayList<String> favorites = new ArrayList<>();


}
