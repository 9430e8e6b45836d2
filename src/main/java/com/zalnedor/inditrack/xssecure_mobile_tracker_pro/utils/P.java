package com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils;

import Utils.SessionPraference;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import android.view.animation.AnimationUtils;


import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.StartupLogin.ServiceSelectionActivity;

import fragments.HomeVehicle.VehicleDatabase;

import java.io.IOException;
import java.util.ArrayList;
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

    public static boolean isGpsOn(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** Shows, and returns, a dialog that asks to switch GPS on and opens the location settings. */
    public static AlertDialog gpsSettingDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(Lng("ON_GPS_FROM_SETTINGS"))
                .setCancelable(false)
                .setPositiveButton(Lng("TXT_SETTINGS"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /** Slides the view in from the left. */
    public static void leftToRight(Context context, View view) {
        slide(view, -1f, 0f, 0f, 0f);
    }

    /** Slides the view out to the left. */
    public static void rightToLeft(Context context, View view) {
        slide(view, 0f, -1f, 0f, 0f);
    }

    /** Slides the view up out of sight. */
    public static void upViewHide(Context context, View view) {
        slide(view, 0f, 0f, 0f, -1f);
    }

    /** Slides the view down from above into its place. */
    public static void downViewHide(Context context, View view) {
        slide(view, 0f, 0f, -1f, 0f);
    }

    public static void fadeIn(Context context, View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    private static void slide(View view, float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /** A number text with one decimal ("12.0"). */
    public static String oneNumberTxt(String number) {
        return String.format(Locale.ENGLISH, "%.1f", Double.parseDouble(number));
    }

    public static String twoPlaceNumber(double number) {
        return String.format(Locale.ENGLISH, "%.2f", number);
    }

    /** The bearing (0-360 degrees) of the move from the earlier fix to the later one. */
    public static double getBearing(Location later, Location earlier) {
        return (earlier.bearingTo(later) + 360) % 360;
    }

    /** The speed at the later fix in km/h: its own, or else worked out from the move since the earlier fix. */
    public static String GetSpeed(Location later, Location earlier) {
        double metresPerSecond;
        if (later.hasSpeed()) {
            metresPerSecond = later.getSpeed();
        } else {
            long seconds = (later.getTime() - earlier.getTime()) / 1000;
            metresPerSecond = seconds > 0 ? earlier.distanceTo(later) / seconds : 0;
        }
        return String.format(Locale.ENGLISH, "%.1f km/h", metresPerSecond * 3.6);
    }

    public static LatLng convert(double latitude, double longitude) {
        return new LatLng(latitude, longitude);
    }

    /** The list cut into that many parts of near-equal length, in order. */
    public static <T> List<List<T>> chopIntoParts(List<T> list, int parts) {
        List<List<T>> chopped = new ArrayList<>();
        int size = list.size();
        parts = Math.max(1, Math.min(parts, size));
        int start = 0;
        for (int i = 0; i < parts; i++) {
            int end = start + size / parts + (i < size % parts ? 1 : 0);
            chopped.add(new ArrayList<>(list.subList(start, end)));
            start = end;
        }
        return chopped;
    }

    /** The logged-in user's keys: account id, user id and password. */
    public static String[] key(SessionPraference session) {
        return new String[]{session.get("accountID"), session.get("UserID"), session.get("Password")};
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

    /** A number of a clock or a date with two digits: 7 → "07". */
    public static String correctNumber(int number) {
        return String.format(Locale.ENGLISH, "%02d", number);
    }
}
