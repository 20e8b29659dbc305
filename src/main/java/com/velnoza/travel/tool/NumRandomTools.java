/*
 * Returns a random integer with the given number of digits, as a string.
 */
package com.velnoza.travel.tool;

public class NumRandomTools {
    public static String RandomData(int length){
        // The factor lies in [1, 10), so length 4 gives 1000 to 9999. Length 10 or more exceeds
        // the int range and the cast saturates at Integer.MAX_VALUE.
        int numcode = (int) ((Math.random()*9+1)* Math.pow(10,length-1));
        return numcode+"";
    }
}
