package PojoResponse;

import java.util.List;

/** The languages the server offers; the user's own is marked current. */
public class PhLanguages {
    private int code;
    private String message;
    private List<Language> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Language> getData() {
        return data;
    }

    public static class Language {
        public String languageID;
        public String languageName;
        public boolean current;
    }
}
