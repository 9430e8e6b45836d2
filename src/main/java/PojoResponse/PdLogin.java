package PojoResponse;

import java.util.Map;

/** The logged-in user's ids and the language texts (key to text). */
public class PdLogin {
    public String accountID;
    public String userID;
    public String xssecure_userid;
    public String elementID;
    public String driverRegId;
    public Map<String, String> texts;
    public String accountName;
    public String email;
}
