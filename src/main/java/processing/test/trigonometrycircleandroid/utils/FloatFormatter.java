package processing.test.trigonometrycircleandroid.utils;

public class FloatFormatter {

    /**
     * Drops a zero fraction or trailing zeros from Float.toString: 1.0 gives "1", 2.50 gives
     * "2.5".
     */
    public static String format(float number) {
        // Matches the decimal point (if there is one) and any / all immediate zeros following it, ONLY IF
        // everything after that is zeros and the end of the string, or an exponent (1.0E10 gives
        // "1E10"), which is kept.
        String trailingZerosPattern = "\\.?0*((E-?\\d+)?)$";
        return Float.toString(number).replaceAll(trailingZerosPattern,"$1");
    }
}
