/*
 * Full-screen alert that shows a reminder's title and description from the ALARMTITLE and
 * ALARMDESC extras. It wakes the device and appears over the lock screen. The back key is
 * disabled, so the "Got it" view, which calls finish(), is the only in-screen way to close it.
 */
package com.zalnedor.inditrack.Reminders.AddReminder;

import MYView.TView;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.R;

import pl.droidsonroids.gif.GifImageView;

public class ReminderDetails extends AppCompatActivity {

    @BindView(R.id.remtitle)
    TView remtitle;
    @BindView(R.id.remdesc)
    TView remdesc;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.btngotit)
    TView btngotit;
    MediaPlayer mediaPlayer;


    /**
     * Left empty on purpose, so pressing back does not dismiss the alert.
     */
    @Override
    public void onBackPressed()
    {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags that show the activity over the lock screen, dismiss the keyguard and turn
        // the screen on. They are added before setContentView, so they apply when the window first
        // appears.
        final int flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        getWindow().addFlags(flags);
        setContentView(R.layout.activity_reminderdetails);
        // Binding must follow setContentView, because the binding finds its views under the
        // window's decor view.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String alarmtitle = intent.getStringExtra("ALARMTITLE");
        String alarmdesc = intent.getStringExtra("ALARMDESC");

        remtitle.setText(alarmtitle);
        remdesc.setText(alarmdesc);



    }

    /**
     * Closes the alert. It is wired to btngotit through the debounced listener in
     * ReminderDetails_ViewBinding.
     */
    @OnClick(R.id.btngotit)
    public void onClick() {
        finish();
    }
}
