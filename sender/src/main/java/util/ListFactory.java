package util;

// String-building helpers the compiler outlined from Kotlin string templates.
public final class ListFactory {

    public static String format(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String finishWith(StringBuilder sb, int value, String suffix) {
        return format(sb, value, suffix);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
