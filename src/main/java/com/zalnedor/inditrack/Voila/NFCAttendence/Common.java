/*
 * Turns bytes into uppercase hex, two digits per byte; null gives an empty string.
 */
package com.zalnedor.inditrack.Voila.NFCAttendence;

/** NFC helpers. */
public class Common {
    public static String byte2HexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                // Masking makes the byte unsigned, so -1 becomes FF.
                hex.append(String.format("%02X", b & 0xFF));
            }
        }
        return hex.toString();
    }
}
