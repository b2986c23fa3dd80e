// Stand-in: the shrunk build's string concatenation.
package a0;

public class StringFormats {

    public static String format(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }
}
