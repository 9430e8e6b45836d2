/*
 * Shared base for the hub screens. onCreate sets up the activity reference, the session and one
 * text-to-speech engine that later speak calls reuse, and onDestroy shuts that engine down. While
 * the screen is resumed it claims NFC foreground dispatch for NfcA, MifareClassic and IsoDep tags,
 * and it releases the claim in onPause, so scanned tags come back to this same activity and not to
 * another app. Routing failures show a localized toast.
 */
package com.zalnedor.inditrack._HubTracking;

import Utils.SessionPraference;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Voila.JobRoomDatabase.JobTable;
import com.zalnedor.inditrack.Voila.route.RoutingListener;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

/** Base of the hub screens: session, speech, pictures, keyboard, NFC foreground dispatch, routing callbacks. */
public abstract class HubBaseActivity extends AppCompatActivity implements RoutingListener {
    protected Activity activity;
    protected SessionPraference session;
    private TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        session = SessionPraference.getIns(this);
        // The engine initialises asynchronously and only its status is logged, so a speak call
        // made before init finishes can be dropped.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                P.rint("Text to speech " + status);
            }
        });
    }

    /**
     * Each hub screen handles a punch code here; nothing in this class calls it.
     */
    abstract void onAttendancePunch(String code);

    void speak(String text) {
        // QUEUE_FLUSH drops whatever is still being spoken, so only the newest text is heard. The
        // text also serves as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    void loadImage(JobTable job, ImageView target) {
        // A job with no usable image path gets a null URL, and Glide then shows the ic_student
        // drawable. Otherwise the path is appended to the session's "hostname", so a hostname
        // ending in a slash plus "img/a.png" gives the full address.
        String url = P.isOk(job.image) ? session.get("hostname") + job.image : null;
        Glide.with(this).load(url).placeholder(R.drawable.ic_student).error(R.drawable.ic_student).into(target);
    }

    void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // When nothing has focus, the decor view's token is used, so the keyboard still closes.
        manager.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            // SINGLE_TOP makes a scanned tag reach the running instance through onNewIntent
            // instead of stacking a new copy of the screen.
            Intent intent = new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The system fills in the tag, so the intent must stay mutable.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
            PendingIntent pending = PendingIntent.getActivity(this, 0, intent, flags);
            IntentFilter[] filters = {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
            // Each inner array is one alternative, so a tag matching any one of the three
            // technologies is dispatched here.
            String[][] techLists = {{NfcA.class.getName()}, {MifareClassic.class.getName()}, {IsoDep.class.getName()}};
            adapter.enableForegroundDispatch(this, pending, filters, techLists);
        }
    }

    @Override
    protected void onPause() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            // Dispatch is turned off before super.onPause, because NFC foreground dispatch may
            // only stay enabled while the activity is in the foreground.
            adapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    public void onRoutingFailure(String message) {
        // The user sees the localized ROUTE_NOT_FOUND text; the routing message itself goes only
        // to the log.
        Toast.makeText(this, P.Lng("ROUTE_NOT_FOUND"), Toast.LENGTH_SHORT).show();
        P.rint(message);
    }

    @Override
    public void onRoutingStart() {
    }

    // Subclasses clear "activity" before this runs.
    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
