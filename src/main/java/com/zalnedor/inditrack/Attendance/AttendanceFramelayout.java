/*
 * Hosts two attendance views in one container and switches between them with two tabs: a daily
 * fragment and a monthly fragment. The viewdaily and viewmonthly indicators show which tab is
 * active, and the daily tab is selected at start. The daily fragment is created once in onCreate,
 * gets the activity's intent extras as arguments, and is reused whenever the daily tab is chosen
 * again. A new monthly fragment is built on each selection.
 */
package com.zalnedor.inditrack.Attendance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

public class AttendanceFramelayout extends AppCompatActivity {
    @BindView(R.id.viewdaily)
    View viewdaily;
    @BindView(R.id.viewmonthly)
    View viewmonthly;
    private FragmentTransaction transaction;
    /**
     * Kept as a field so switching back to the daily tab reuses the same instance with the same
     * arguments.
     */
    private Attendance_Daily firstFragment;
    @BindView(R.id.headingDaily)
    TextView headingDaily;
    @BindView(R.id.headingMonthly)
    TextView headingMonthly;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendanceframelayout);
        // Binding must happen before any @BindView field below is used, or those fields are still
        // null.
        ButterKnife.bind(this);
        firstFragment = new Attendance_Daily();
        firstFragment.setArguments(getIntent().getExtras());
        // This uses add rather than replace because the container starts empty; a recreated
        // activity gets its fragment back from the saved state. The daily indicator is shown to
        // match.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.attendanceFramelayout, firstFragment).commit();
        }
        // Only the daily indicator is set here; the monthly indicator's starting visibility comes
        // from the layout.
        viewdaily.setVisibility(View.VISIBLE);
        headingDaily.setText(P.Lng("TXT_DAILY"));
        headingMonthly.setText(P.Lng("TXT_MONTHLY"));
    }
    @OnClick({R.id.back, R.id.layoutdaily, R.id.layoutmonthly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layoutdaily:

                transaction = getSupportFragmentManager().beginTransaction();
                // Replace swaps out whichever fragment is showing; the indicator changes below
                // keep exactly one tab marked.
                transaction.replace(R.id.attendanceFramelayout, firstFragment);
                transaction.commit();
                viewdaily.setVisibility(View.VISIBLE);
                viewmonthly.setVisibility(View.GONE);
                break;
            case R.id.layoutmonthly:
                // Built new on every tap, so the monthly tab does not keep its fragment state
                // across switches.
                Attendance_main secondFragment = new Attendance_main();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.attendanceFramelayout, secondFragment);
                transaction.commit();
                viewmonthly.setVisibility(View.VISIBLE);
                viewdaily.setVisibility(View.GONE);
                break;
        }
    }
}
