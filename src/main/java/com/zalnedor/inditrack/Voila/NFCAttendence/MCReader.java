package com.zalnedor.inditrack.Voila.NFCAttendence;

import android.nfc.Tag;

/** Reads the student cards (MIFARE Classic and other NFC-A tags). */
public class MCReader {
    // Attendance needs only the tag id, which every tag carries, so the tag is used as it came.
    public static Tag patchTag(Tag tag) {
        return tag;
    }
}
