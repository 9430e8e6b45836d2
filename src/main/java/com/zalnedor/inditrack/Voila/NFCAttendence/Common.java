package com.zalnedor.inditrack.Voila.NFCAttendence;

/** NFC helpers. */
public class Common {
    /** The bytes as upper-case hex, two digits each ("04A1FF"); "" for none. */
    public static String byte2HexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xFF));
            }
        }
        return hex.toString();
    }
}
