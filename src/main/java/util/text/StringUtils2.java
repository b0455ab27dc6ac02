package util.text;

public class StringUtils2 {

    /**
     * concat("0", 5) gives "05".
     */
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
