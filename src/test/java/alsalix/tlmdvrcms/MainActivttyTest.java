/*
 * Robolectric tests of MainActivtty against a TrackServer started fresh for each test, with the
 * "demo" user logged in first. The helpers build the DVR detail from the server's record for
 * DVR101, optionally with another password, pair it with a vehicle record and launch the activity
 * through its full setup. Each test then drives views or the main looper and checks the session
 * flags, the shared dvrclient's playing state, the maps, the dialogs and the next started
 * activity.
 */
package alsalix.tlmdvrcms;

import static com.zalnedor.inditrack.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import PojoResponse.DdvrDetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;
import com.zalnedor.inditrack.TestSupport;

import datastruct.CommonData;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fragments.HomeVehicle.Database.VehicleTable;

import trackserver.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivttyTest {
    private TrackServer server;

    @Before
    public void setUp() throws Exception {
        // A new server and login per test, so session flags from one test do not reach the next.
        server = TestSupport.startServer();
        TestSupport.login("demo");
    }

    private DdvrDetail dvr(String password) {
        // deepCopy lets the password override change only this copy, not the object find returned.
        com.google.gson.JsonObject detail = server.find("dvrDetails", "CameraDeviceCode", "DVR101").deepCopy();
        // Null keeps the password on record; any other value replaces it, as "wrong" does in the
        // failed-login test.
        if (password != null) {
            detail.addProperty("Password", password);
        }
        return new Gson().fromJson(detail, DdvrDetail.class);
    }

    private ActivityController<MainActivtty> open(DdvrDetail detail, String assetID) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivtty.class)
                .putExtra("pojo", detail)
                .putExtra("data", new Gson().fromJson(server.find("vehicles", "assetID", assetID), VehicleTable.class));
        // setup() runs create, start and resume before the test touches any view.
        return Robolectric.buildActivity(MainActivtty.class, intent).setup();
    }

    private static void play(ToggleButton channel, boolean on) {
        channel.setChecked(on);
        // The looper is advanced 100 ms of virtual time so the work posted by the toggle runs
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void channelTogglePlaysAndUntoggleStops() {
        MainActivtty activity = open(dvr(null), "101").get();
        play((ToggleButton) activity.findViewById(R.id.btn1), true);

        assertTrue(TestSupport.session().getBoolenData("islive1"));
        assertEquals(View.GONE, activity.black1.getVisibility());
        // btn1 is channel 0, and the playing key is the device code, a slash and the channel
        // number.
        assertEquals("DVR101/0", CommonData.dvrclient.getPlaying(0));
        // the frame arrives through the callback, registered only once both DVR lists were read
        assertSame(CommonData.bm[0], ((BitmapDrawable) activity.im1.getDrawable()).getBitmap());
        boolean listed = false;
        // At least one node must be the online, non-group entry for DVR101.
        for (PlayNode node : PlayNode.nodes) {
            listed |= node.id.equals("DVR101") && !node.isGroup && node.online;
        }
        assertTrue(listed);

        play((ToggleButton) activity.findViewById(R.id.btn1), false);
        assertFalse(TestSupport.session().getBoolenData("islive1"));
        assertEquals(View.VISIBLE, activity.black1.getVisibility());
        assertNull(CommonData.dvrclient.getPlaying(0));
    }

    @Test
    public void failedLoginClosesWithToast() {
        MainActivtty activity = open(dvr("wrong"), "101").get();
        // A wrong password must close the activity during setup and leave this toast.
        assertTrue(activity.isFinishing());
        assertEquals("Live streaming not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tileOpensFullViewAndBackRestartsFlaggedChannels() {
        ActivityController<MainActivtty> controller = open(dvr(null), "101");
        MainActivtty activity = controller.get();
        // btn2 is channel 1, which is why the full view is passed "1" and the key ends in "/1".
        play((ToggleButton) activity.findViewById(R.id.btn2), true);

        activity.im2.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullVideo.class.getName(), full.getComponent().getClassName());
        assertEquals("1", full.getStringExtra("CHANNEL"));
        // The main screen is paused before the full view is built, in the order the platform uses
        // when one activity starts another.
        controller.pause();
        ActivityController<FullVideo> fullController = Robolectric.buildActivity(FullVideo.class, full).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView fullImage = (ImageView) fullController.get().findViewById(R.id.fullImage);
        assertNotNull(fullImage.getDrawable());

        fullController.pause();
        // Pausing the full view must stop channel 1.
        assertNull(CommonData.dvrclient.getPlaying(1));
        // Clearing the tile first means a drawable after resume can only come from a restarted
        // stream.
        activity.im2.setImageDrawable(null);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DVR101/1", CommonData.dvrclient.getPlaying(1));
        assertNotNull(activity.im2.getDrawable());
    }

    @Test
    public void stopDialogLogsOutAndCloses() {
        MainActivtty activity = open(dvr(null), "101").get();
        play((ToggleButton) activity.findViewById(R.id.btn1), true);

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(TestSupport.session().getBoolenData("islive1"));
        // After the stop, a new PlayVideo call for channel 0 must not return 0.
        assertNotEquals(0, CommonData.dvrclient.PlayVideo("DVR101", (short) 0, 0));
    }

    @Test
    public void sameDeviceTimeKeepsTheFirstMarker() throws InterruptedException {
        // Van 102 has no stored track, so every poll answers the same fix
        MainActivtty activity = open(dvr(null), "102").get();
        // A one-element array lets the anonymous callback hand the map back to the test.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.mapp)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // One second of looper time lets the first poll be sent; waitUntil then waits for exactly
        // one marker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waitUntil(() -> map[0].getMarkers().size() == 1));
        Marker first = map[0].getMarkers().get(0);

        // Ten more virtual seconds let later polls fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // the answer changes nothing when the marker is kept: give it time to arrive
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The same Marker object, not a replacement, must still be first on the map.
        assertSame(first, map[0].getMarkers().get(0));
        assertEquals(90f, first.getRotation(), 0f);
    }

    @Test
    public void answer2003LogsOut() {
        // Storing a password that differs from the one on record sets up the 2003 answer this test
        // expects.
        TestSupport.session().save("Password", "changed");
        MainActivtty activity = open(dvr(null), "101").get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(waitUntil(() -> activity.isFinishing()));
        // Logging out must clear the session's account ID to an empty string.
        assertEquals("", TestSupport.session().get("accountID"));
        assertEquals(ServiceSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
