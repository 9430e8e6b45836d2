package fragments.HomeVehicle;

import PojoResponse.PhVehicleList;

import Utils.SessionPraference;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zalnedor.inditrack.GlobalApp;

import fragments.SettingsFragment;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the account's groups and vehicles from the server into VehicleDatabase, then sends the
 * "refresh" broadcast; again after the settings' refresh duration while it runs, unless auto-refresh
 * is off; a reload waits while the settings ask for Wi-Fi and the device is not on it. A failed load
 * still sends the broadcast (the list keeps the stored vehicles and stops its spinner).
 */
public class VehicleUpdateService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable load = new Runnable() {
        @Override
        public void run() {
            SessionPraference session = SessionPraference.getIns(VehicleUpdateService.this);
            GlobalApp.getRestService().getVehicleList(session.getStringData("accountID"), session.getStringData("UserID"),
                    session.getStringData("Password"), new Callback<PhVehicleList>() {
                        @Override
                        public void success(PhVehicleList reply, Response response) {
                            if (reply.getCode() == 1001 && running) {
                                PhVehicleList.Data data = reply.getData();
                                VehicleDatabase.getInstance(VehicleUpdateService.this).saveAll(
                                        data.groups == null ? new ArrayList<>() : data.groups,
                                        data.vehicles == null ? new ArrayList<>() : data.vehicles);
                            }
                            done();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            done();
                        }
                    });
        }
    };

    /** A timed reload: skipped (and timed again) while refreshes are for Wi-Fi only and the device is not on it. */
    private final Runnable reload = new Runnable() {
        @Override
        public void run() {
            if (SessionPraference.getIns(VehicleUpdateService.this).getBoolenData(SettingsFragment.REFRESH_WIFI_ONLY, false) && !onWifi()) {
                schedule();
            } else {
                load.run();
            }
        }
    };

    private void done() {
        if (running) {
            sendBroadcast(new Intent("refresh").setPackage(getPackageName()));
            schedule();
        }
    }

    private void schedule() {
        SessionPraference session = SessionPraference.getIns(this);
        if (session.getBoolenData(SettingsFragment.AUTO_REFRESH, true)) {
            handler.postDelayed(reload, SettingsFragment.refreshSeconds(session) * 1000L);
        }
    }

    private boolean onWifi() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!running) {
            running = true;
            handler.post(load);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(load);
        handler.removeCallbacks(reload);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
