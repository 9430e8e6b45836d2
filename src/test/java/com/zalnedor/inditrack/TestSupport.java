package com.zalnedor.inditrack;

import static org.robolectric.Shadows.shadowOf;

import Utils.SessionPraference;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import trackserver.TrackServer;

/** Test helpers: the server stand-in in-process, a logged-in session, waiting for Retrofit callbacks. */
public final class TestSupport {
    private static TrackServer server;

    private TestSupport() {
    }

    /** A new server stand-in on a free port (the previous one stops), its address stored under "hostname". */
    public static TrackServer startServer() throws IOException {
        enableTaps();
        if (server != null) {
            server.stop();
        }
        server = new TrackServer().start(0);
        session().save("hostname", server.url());
        return server;
    }

    public static SessionPraference session() {
        return new SessionPraference(RuntimeEnvironment.getApplication());
    }

    /** Stores in the session what the login stores for that seeded user. */
    public static void login(String userID) {
        JsonObject user = server.find("users", "userID", userID);
        SessionPraference session = session();
        session.save("accountID", user.get("accountID").getAsString());
        session.save("UserID", userID);
        session.save("Password", user.get("password").getAsString());
        session.save("xssecure_userid", user.get("xssecure_userid").getAsString());
        session.save("ELEMENTID", user.get("elementID").getAsString());
        session.save("KEY_DRIVER_REGID", user.get("driverRegId").getAsString());
        session.save("phoneN_um", user.has("phone") ? user.get("phone").getAsString() : null);
        JsonObject account = server.find("accounts", "accountID", user.get("accountID").getAsString());
        session.save("accountName", account.get("accountName").getAsString());
        session.save("accountEmail", account.get("email").getAsString());
        for (Map.Entry<String, com.google.gson.JsonElement> e : server.object("texts").getAsJsonObject("en").entrySet()) {
            session.save(e.getKey(), e.getValue().getAsString());
        }
    }

    /** Idles the main looper until the condition holds (Retrofit posts its callbacks there); false after 30 s. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits for a shown dialog that holds a view with that id; null after 30 s. */
    public static Dialog dialogWith(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.findViewById(id) != null ? d : null;
    }

    /** Waits until the latest toast shows that text. */
    public static boolean toast(String text) {
        return waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * ButterKnife ignores a tap that follows another until a post on the main looper has run; its
     * flag is static, so a test that ends right after a tap leaves the next test's first tap ignored.
     */
    public static void enableTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
