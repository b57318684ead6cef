/*
 * Holds fourteen static ints valued one through fourteen; because they are not final, they are not
 * compile-time constants and any code can reassign them.
 */
package app.model;

public class TypeCodes {
    public static int valueOne = 1;
    public static int valueTwo = 2;
    public static int valueThree = 3;
    public static int valueFour = 4;
    public static int valueFive = 5;
    public static int valueSix = 6;
    public static int valueSeven = 7;
    public static int valueEight = 8;
    public static int valueNine = 9;
    public static int valueTen = 10;
    public static int valueEleven = 11;
    public static int valueTwelve = 12;
    public static int valueThirteen = 13;
    public static int valueFourteen = 14;

}
