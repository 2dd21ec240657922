package www.ginlong.ac_coupled_android.util;

/**
 * Modbus CRC16 (polynomial 0xA001 reflected, start 0xFFFF).
 */
public class CRC16Util {

    /**
     * The CRC of data as it goes on the wire: low byte first.
     */
    public static byte[] getCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >>> 8)};
    }
}
