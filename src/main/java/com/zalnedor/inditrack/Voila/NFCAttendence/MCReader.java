package com.zalnedor.inditrack.Voila.NFCAttendence;

import android.nfc.Tag;

/** Reads the student cards (MIFARE Classic and other NFC-A tags). */
public class MCReader {
    /**
     * The tag to read. Some readers hand over a tag whose technology list is incomplete, which
     * only matters when sectors are read; attendance needs the id alone, which every tag object
     * carries, so the tag is used as it came.
     */
    public static Tag patchTag(Tag tag) {
        return tag;
    }
}
