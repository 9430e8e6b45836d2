package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;

import fragments.HomeVehicle.VehicleDatabase;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** Static helpers the screens share. */
public class P {
    /** The language text for a key, as the login stored it; the key itself when none is stored. */
    public static String Lng(String key) {
        String text = GlobalApp.session.getStringData(key);
        return text.isEmpty() ? key : text;
    }

    public static String ttf(String key) {
        return Lng(key);
    }

    /** Starts that screen; finishes the current one when finish is true. */
    public static void open(Activity activity, Class<?> cls, boolean finish) {
        activity.startActivity(new Intent(activity, cls));
        if (finish) {
            activity.finish();
        }
    }

    public static void rint(Object message) {
        Log.d("P", String.valueOf(message));
    }

    /** Whether a value is set: not null, and for a text not empty. */
    public static boolean isOk(Object value) {
        return value != null && !(value instanceof CharSequence && ((CharSequence) value).toString().trim().isEmpty());
    }

    public static void showDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(Lng("OK"), null).show();
    }

    /** A waiting dialog, shown; the caller dismisses it. */
    public static ProgressDialog getDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(Lng("WAIT"));
        dialog.setCancelable(false);
        dialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.rotate));
        dialog.show();
        return dialog;
    }

    /** Whether a service of that class is running in this app. */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Slides the view in from below. */
    public static void upView(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_up));
    }

    /** Slides the view out downwards. */
    public static void downViewZero(Context context, View view) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_down));
    }

    /** Clears the session (the server address stays) and the stored vehicles, and opens the start screen. */
    public static void logout(Activity activity) {
        String hostname = GlobalApp.session.get("hostname");
        GlobalApp.session.clear();
        GlobalApp.session.save("hostname", hostname);
        VehicleDatabase.getInstance(activity).clear();
        activity.startActivity(new Intent(activity, ServiceSelectionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static String twoPlaceNumber(double number) {
        return String.format(Locale.ENGLISH, "%.2f", number);
    }

    public static LatLng convert(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /**
     * Looks up the address of the place off the main thread (android.location.Geocoder); the
     * handler gets a Message whose data holds the Address under "address", or null when none.
     */
    public static void getAddressFromLocationMath(final LatLng latLng, final Context context, final GeocoderHandlerMath handler) {
        new Thread() {
            @Override
            public void run() {
                Address address = null;
                try {
                    List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        address = found.get(0);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Log.e("P", "geocoder: " + e.getMessage());
                }
                Bundle data = new Bundle();
                data.putParcelable("address", address);
                Message message = Message.obtain(handler);
                message.setData(data);
                message.sendToTarget();
            }
        }.start();
    }

    /** Gets getAddressFromLocationMath's answer on the main thread; subclasses read the "address". */
    public static class GeocoderHandlerMath extends Handler {
        public GeocoderHandlerMath() {
            super(Looper.getMainLooper());
        }
    }

    /** A point from the server's latitude and longitude texts. */
    public static LatLng convert(String latitude, String longitude) {
        return convert(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    /** The bearing (0-360 degrees) of the move from one point to the next. */
    public static double getBearing(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * Looks up the address of a point on a background thread and hands it to the handler; when
     * none is found, the point's coordinates stand for it.
     */
    public static void getAddressFromLocation(final LatLng latLng, final Context context, final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                String address = null;
                try {
                    List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        StringBuilder lines = new StringBuilder();
                        for (int i = 0; i <= found.get(0).getMaxAddressLineIndex(); i++) {
                            lines.append(i == 0 ? "" : ", ").append(found.get(0).getAddressLine(i));
                        }
                        address = lines.toString();
                    }
                } catch (IOException e) {
                    rint(e.getMessage());
                }
                if (!isOk(address)) {
                    address = String.format(Locale.ENGLISH, "%.5f, %.5f", latLng.latitude, latLng.longitude);
                }
                Message message = Message.obtain(handler);
                Bundle data = new Bundle();
                data.putString("address", address);
                message.setData(data);
                message.sendToTarget();
            }
        }.start();
    }

    /** Puts the address that getAddressFromLocation found into the view. */
    public static class GeocoderHandler extends Handler {
        private final TextView view;

        public GeocoderHandler(TextView view) {
            super(Looper.getMainLooper());
            this.view = view;
        }

        @Override
        public void handleMessage(Message message) {
            view.setText(message.getData().getString("address"));
        }
    }

    /** A number of a clock or a date with two digits: 7 → "07". */
    public static String correctNumber(int number) {
        return String.format(Locale.ENGLISH, "%02d", number);
    }
}
