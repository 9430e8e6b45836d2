package PojoResponse;

import java.util.Map;

/** The logged-in user's ids, phone (the trip OTP's number) and the language texts (key to text). */
public class PdLogin {
    public String accountID;
    public String xssecure_userid;
    public String elementID;
    public String driverRegId;
    public String phone;
    public Map<String, String> texts;
    public String accountName;
    public String email;
}
