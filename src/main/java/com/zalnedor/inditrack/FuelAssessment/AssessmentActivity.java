/*
 * Hosts the fuel and expense screen. onCreate sets the title and wires the add-fuel button to pass
 * AddfuelActivity to P.open. On a first start only, it also adds an ExpenseFragment into the
 * frame.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.TView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

/** Fuel and expenses: the account's expenses (ExpenseFragment) and the fuel refill entry. */
public class AssessmentActivity extends AppCompatActivity {

    @BindView(R.id.tooltitle)
    TView tooltitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        ButterKnife.bind(this);
        tooltitle.setText(P.Lng("TXT_FUEL_EXPENSES"));

        // Looked up by hand instead of through ButterKnife; this works only after setContentView.
        TView addFuel = findViewById(R.id.tvAddFuel);
        addFuel.setText(P.Lng("TXT_ADD_FUEL"));
        addFuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                P.open(AssessmentActivity.this, AddfuelActivity.class, false);
            }
        });

        // After a configuration change the fragment is restored by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.assessmentFrame, new ExpenseFragment()).commit();
        }
    }

    /**
     * ButterKnife binds this to the back view, and a tap finishes the screen.
     */
    @OnClick(R.id.backk)
    public void onClick() {
        finish();
    }
}
