package www.ginlong.ac_coupled_android.util;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Conversions between register values, hex text, bytes and bits. Hex text comes out in upper case.
 */
public class RadixUtil {

    public static byte[] hexStrToByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String bytes2String(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Register bytes read as ASCII text, such as a serial number; callers trim the padding.
     */
    public static String bytetoString(byte[] bytes) {
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    /**
     * The 8 bits of b as '0' and '1', most significant first.
     */
    public static String byteToBit(byte b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 7; i >= 0; i--) {
            sb.append((b >> i) & 1);
        }
        return sb.toString();
    }

    /**
     * The value, 0 to 255, of 8 bits written as byteToBit writes them.
     */
    public static int bitToByte(String bits) {
        return Integer.parseInt(bits, 2);
    }

    /**
     * The unsigned value of hex.substring(start, start + len).
     */
    public static Integer sixtoten(String hex, int start, int len) {
        return (int) Long.parseLong(hex.substring(start, start + len), 16);
    }

    /** The value divided by 10, with one decimal. */
    public static String sixtotenL1(String hex, int start, int len) {
        return scaled(hex, start, len, 1);
    }

    /** The value divided by 100, with two decimals. */
    public static String sixtotenL2(String hex, int start, int len) {
        return scaled(hex, start, len, 2);
    }

    /** The value divided by 1000, with three decimals. */
    public static String sixtotenL3(String hex, int start, int len) {
        return scaled(hex, start, len, 3);
    }

    private static String scaled(String hex, int start, int len, int decimals) {
        return BigDecimal.valueOf(Long.parseLong(hex.substring(start, start + len), 16), decimals).toPlainString();
    }

    /**
     * True when the value's top bit is clear, so that it is not negative.
     */
    public static boolean checkHighZheng(String hex) {
        return (Character.digit(hex.charAt(0), 16) & 0x8) == 0;
    }

    /**
     * Decimal text as hex text, unpadded.
     */
    public static String tentosix(String decimal) {
        return Integer.toHexString(Integer.parseInt(decimal.trim())).toUpperCase();
    }

    /**
     * Decimal text with one decimal place, times 10, as hex text.
     */
    public static String tentosixL1(String decimal) {
        return Integer.toHexString(new BigDecimal(decimal.trim()).movePointRight(1).intValue()).toUpperCase();
    }

    /**
     * Pads str with '0' on the left to len characters.
     */
    public static String addZeroForNum(String str, int len) {
        StringBuilder sb = new StringBuilder(str);
        while (sb.length() < len) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
