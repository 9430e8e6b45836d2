// Stands in for the DVR camera maker's client SDK (datastruct.CommonData.dvrclient), which talks to a DVR server
// and cannot be had here: the servers it knows (logins, groups, devices) come from dvr-servers.json beside it,
// and "playing" a channel draws a plain frame into the window's image view.
package dvrsdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import datastruct.CommonData;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Records are "key:value" fields joined by ";"; a device's always has the 15 DEVICE_FIELDS in that order. */
public class DVRClient {
    private static final String[] DEVICE_FIELDS = {"name", "id", "group", "type", "chn", "model", "plate", "net",
            "sim", "ver", "online", "rec", "disk", "alarm", "gps"};

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialised;
    private boolean callbackSet;
    private JsonObject server;
    private int nextGroup;
    private int nextDevice;
    /** window → "device/channel" now playing there */
    private final Map<Integer, String> playing = new HashMap<>();

    public void Init() {
        initialised = true;
    }

    public void UnInit() {
        Logout();
        callbackSet = false;
        initialised = false;
    }

    public boolean LoginServer(String ip, int port, String user, String password) {
        server = null;
        if (!initialised) {
            return false;
        }
        for (JsonElement e : servers()) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("ip").getAsString().equals(ip) && s.get("port").getAsInt() == port
                    && s.get("user").getAsString().equals(user) && s.get("password").getAsString().equals(password)) {
                server = s;
                return true;
            }
        }
        return false;
    }

    public long StartGetGroupList() {
        nextGroup = 0;
        return server == null ? 0 : server.getAsJsonArray("groups").size();
    }

    public String GetNextGroupInfo() {
        JsonObject g = server.getAsJsonArray("groups").get(nextGroup++).getAsJsonObject();
        return "id:" + g.get("id").getAsString() + ";name:" + g.get("name").getAsString();
    }

    public long StartGetDeviceList() {
        nextDevice = 0;
        return server == null ? 0 : server.getAsJsonArray("devices").size();
    }

    public String GetNextDeviceInfo() {
        JsonObject d = server.getAsJsonArray("devices").get(nextDevice++).getAsJsonObject();
        StringBuilder info = new StringBuilder();
        for (String key : DEVICE_FIELDS) {
            info.append(info.length() == 0 ? "" : ";").append(key).append(':')
                    .append(d.has(key) ? d.get(key).getAsString() : "");
        }
        return info.toString();
    }

    /** From now on, started windows get their frames (in CommonData.bm and mImageView). */
    public void SetCallback() {
        callbackSet = true;
    }

    /** 0 when started; 1 when not logged in, the device is unknown or offline, or no such channel or window. */
    public long PlayVideo(String deviceId, short channel, int window) {
        JsonObject device = device(deviceId);
        if (device == null || !device.get("online").getAsString().equals("1") || channel < 0
                || channel >= device.get("chn").getAsInt() || window < 0 || window >= CommonData.mImageView.length) {
            return 1;
        }
        final String stream = deviceId + "/" + channel;
        final int wnd = window;
        playing.put(wnd, stream);
        if (callbackSet) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    ImageView view = CommonData.mImageView[wnd];
                    if (stream.equals(playing.get(wnd)) && view != null) {
                        Bitmap frame = Bitmap.createBitmap(176, 144, Bitmap.Config.ARGB_8888);
                        frame.eraseColor(0xFF2E7D32);
                        CommonData.bm[wnd] = frame;
                        view.setImageBitmap(frame);
                    }
                }
            });
        }
        return 0;
    }

    public void StopVideo(int window) {
        playing.remove(window);
    }

    public void Logout() {
        playing.clear();
        server = null;
    }

    /** Inspection hook of this stand-in (not in the SDK): the "device/channel" playing in a window, or null. */
    public String getPlaying(int window) {
        return playing.get(window);
    }

    private JsonObject device(String deviceId) {
        if (server != null) {
            for (JsonElement e : server.getAsJsonArray("devices")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(deviceId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray servers() {
        return JsonParser.parseReader(new InputStreamReader(DVRClient.class.getResourceAsStream("dvr-servers.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("servers");
    }
}
