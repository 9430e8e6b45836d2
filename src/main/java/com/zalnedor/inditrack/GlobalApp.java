package com.zalnedor.inditrack;

import Utils.SessionPraference;

import android.app.Application;

import retrofit.RestAdapter;

/** The application: the session and the REST services on the tracking server's address. */
public class GlobalApp extends Application {
    public static SessionPraference session;
    private static GlobalApp instance;
    private static String restAddress;
    private static RestService restService;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        session = new SessionPraference(this);
    }

    /** The server address: the session's "hostname", else the built-in one. */
    static String serverAddress() {
        String host = session.get("hostname");
        return host.isEmpty() ? instance.getString(R.string.server_url) : host;
    }

    public static RestService getRestService() {
        String address = serverAddress();
        if (restService == null || !address.equals(restAddress)) {
            restService = new RestAdapter.Builder().setEndpoint(address).build().create(RestService.class);
            restAddress = address;
        }
        return restService;
    }

    private static String testAddress;
    private static TestService testService;

    public static TestService getTestService() {
        String address = serverAddress();
        if (testService == null || !address.equals(testAddress)) {
            testService = new RestAdapter.Builder().setEndpoint(address).build().create(TestService.class);
            testAddress = address;
        }
        return testService;
    }
}
