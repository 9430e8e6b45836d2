/*
 * Each start sends one registration request with the intent's "key" and "code" and the session's
 * UserID. It then broadcasts the resulting code and stops itself. Only code 100 stores the
 * returned device key, and it also starts GpsNotify when the tracker is "ACTIVE".
 */
package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.AppServices;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.Pojo.ModelRegister;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.SharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Registers the device as mobile tracker ("key", "code"); broadcasts the answer's code as "reg_cast" (100 registered, 500 none). */
public class UpdateDetailsService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        GlobalApp.getRestService().registerTracker(intent.getStringExtra("key"), intent.getStringExtra("code"),
                GlobalApp.session.get("UserID"), new Callback<ModelRegister>() {
                    @Override
                    public void success(ModelRegister register, Response response) {
                        // A null body counts as 500; any other code, such as 99, is broadcast
                        // unchanged.
                        int code = register == null ? 500 : register.getSuccess();
                        if (code == 100) {
                            SharedPreference tracker = SharedPreference.getInstance(UpdateDetailsService.this);
                            tracker.StoreString("device_key", register.getDeviceKey());
                            if (tracker.getStringValue("activity").equalsIgnoreCase("ACTIVE")) {
                                startService(new Intent(UpdateDetailsService.this, GpsNotify.class));
                            }
                        }
                        done(code, startId);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        done(500, startId);
                    }
                });
        // Not sticky: if the process dies during a request, the system does not restart the
        // service.
        return START_NOT_STICKY;
    }

    private void done(int code, int startId) {
        sendBroadcast(new Intent("reg_cast").setPackage(getPackageName()).putExtra("code", code));
        // stopSelf(startId) stops the service only when this is its newest start, so a
        // registration still in flight from a later start is not cut off.
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
