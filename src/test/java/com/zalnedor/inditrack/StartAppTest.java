package com.zalnedor.inditrack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;

import fragments.HomeVehicle.VehicleUpdateService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the server stand-in and the launcher, logs in as the seeded
 * user demo, goes through the home screens and writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {
    @Test
    public void start() throws IOException {
        TestSupport.startServer();
        ServiceSelectionActivity start = Robolectric.buildActivity(ServiceSelectionActivity.class).setup().get();
        shot(start, "1-start");
        ((EditText) start.findViewById(R.id.edtUserId)).setText("demo");
        ((EditText) start.findViewById(R.id.edtPassword)).setText("demo123");
        start.findViewById(R.id.btnLogin).performClick();
        assertTrue(TestSupport.waitUntil(() -> start.findViewById(R.id.servicesLayout).getVisibility() == View.VISIBLE));
        shot(start, "2-services");

        start.findViewById(R.id.btnVehicleTracking).performClick();
        MainActivity home = open(start, MainActivity.class);
        // The host runs the service the list starts.
        Robolectric.buildService(VehicleUpdateService.class).create().startCommand(0, 1);
        settle();
        shot(home, "3-home");
        home.findViewById(R.id.tabStatus).performClick();
        TestSupport.waitUntil(() -> home.findViewById(R.id.progress) != null
                && home.findViewById(R.id.progress).getVisibility() == View.GONE);
        shot(home, "4-status");
        home.findViewById(R.id.goLive).performClick();
        settle();
        shot(home, "5-live-map");
        home.findViewById(R.id.tabMenu).performClick();
        shot(home, "6-menu");
        home.findViewById(R.id.allAssets).performClick();
        shot(open(home, null), "7-assets");
        home.findViewById(R.id.MyOrder).performClick();
        shot(open(home, null), "8-orders");
        home.findViewById(R.id.SetAlert).performClick();
        shot(open(home, null), "9-alerts");
        home.findViewById(R.id.tabSettings).performClick();
        shot(home, "10-settings");
    }

    /** Starts the activity the given one asked for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run the answers that have come in (half a second). */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static void shot(Activity activity, String name) throws IOException {
        settle();
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
