// Stand-in for the shrinker's string-concatenation helper.
package c.a.a.a;

public class a_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }

    public static String a(String first, String second) {
        return first + second;
    }
}
