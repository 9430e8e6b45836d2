package fragments.HomeVehicle;

import PojoResponse.PhVehicleList;

import Utils.SessionPraference;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.zalnedor.inditrack.GlobalApp;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads the account's groups and vehicles from the server into VehicleDatabase, then sends the
 * "refresh" broadcast; again every 30 seconds while it runs. A failed load still sends the
 * broadcast (the list keeps the stored vehicles and stops its spinner).
 */
public class VehicleUpdateService extends Service {
    private static final long PERIOD = 30000;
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

    private void done() {
        if (running) {
            sendBroadcast(new Intent("refresh").setPackage(getPackageName()));
            handler.postDelayed(load, PERIOD);
        }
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
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
