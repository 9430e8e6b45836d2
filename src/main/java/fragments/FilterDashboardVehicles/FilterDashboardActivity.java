/*
 * Edits the dashboard filter: the screen fills its checkboxes, number fields and group spinner
 * from the ModelFilterDashboard passed in under "data". Apply builds a new filter from the current
 * controls and returns it under "data" with RESULT_OK. The group list starts with a synthetic "all
 * groups" entry, so spinner position 0 means no group.
 */
package fragments.FilterDashboardVehicles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalnedor.inditrack.R;

import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.util.ArrayList;
import java.util.List;

/** Picks the dashboard filter, starting from the one under "data", and returns it under "data". */
public class FilterDashboardActivity extends AppCompatActivity {
    private CheckBox chkMoving, chkParked, chkIdle, chkTow, chkUnreachable, chkOverSpeed, chkDistance;
    private EditText edtOverSpeed, edtDistance;
    private Spinner spnGroup;
    /** The first, "all groups", stands for no group. */
    private final List<GroupTable> groups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_dashboard);
        chkMoving = findViewById(R.id.chkMoving);
        chkParked = findViewById(R.id.chkParked);
        chkIdle = findViewById(R.id.chkIdle);
        chkTow = findViewById(R.id.chkTow);
        chkUnreachable = findViewById(R.id.chkUnreachable);
        chkOverSpeed = findViewById(R.id.chkOverSpeed);
        chkDistance = findViewById(R.id.chkDistance);
        edtOverSpeed = findViewById(R.id.edtOverSpeed);
        edtDistance = findViewById(R.id.edtDistance);
        spnGroup = findViewById(R.id.spnGroup);

        // This entry has no assetGroupID; it only fills position 0 so that later positions match
        // the stored groups.
        GroupTable all = new GroupTable();
        all.groupname = getString(R.string.all_groups);
        groups.add(all);
        groups.addAll(VehicleDatabase.getInstance(this).getVehicleGroups());
        spnGroup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, groups));

        ModelFilterDashboard old = (ModelFilterDashboard) getIntent().getSerializableExtra("data");
        if (old != null) {
            // A status field counts as picked when it is non-null, whatever text it holds.
            chkMoving.setChecked(old.isMoving != null);
            chkParked.setChecked(old.isParked != null);
            chkIdle.setChecked(old.isIdle != null);
            chkTow.setChecked(old.isTow != null);
            chkUnreachable.setChecked(old.isUnreachable);
            chkOverSpeed.setChecked(old.isOverSpeedShow);
            chkDistance.setChecked(old.isDistanceTravelledShow);
            // Numbers are shown as plain integers, so an unset limit shows "0".
            edtOverSpeed.setText(String.valueOf(old.overSpeedLimit));
            edtDistance.setText(String.valueOf(old.travelledDistance));
            // Starts at 1 to skip the "all groups" entry. With no stored group, or no id that
            // matches, the spinner stays at position 0.
            for (int i = 1; i < groups.size(); i++) {
                if (old.groupTable != null && groups.get(i).assetGroupID.equals(old.groupTable.assetGroupID)) {
                    spnGroup.setSelection(i);
                }
            }
        }
        findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned filter is always a new object; the one passed in is not changed.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", filter()));
                finish();
            }
        });
    }

    private ModelFilterDashboard filter() {
        ModelFilterDashboard f = new ModelFilterDashboard();
        // Checked boxes store the status constant and unchecked ones null, which is how
        // superVehicleFilter in VehicleDatabase tells them apart.
        f.isMoving = chkMoving.isChecked() ? ModelFilterDashboard.MOVING : null;
        f.isParked = chkParked.isChecked() ? ModelFilterDashboard.PARKED : null;
        f.isIdle = chkIdle.isChecked() ? ModelFilterDashboard.IDLE : null;
        f.isTow = chkTow.isChecked() ? ModelFilterDashboard.TOW : null;
        f.isUnreachable = chkUnreachable.isChecked();
        f.isOverSpeedShow = chkOverSpeed.isChecked();
        f.isDistanceTravelledShow = chkDistance.isChecked();
        f.overSpeedLimit = number(edtOverSpeed);
        f.travelledDistance = number(edtDistance);
        int group = spnGroup.getSelectedItemPosition();
        // Position 0 gives a null group, which the database reads as any group.
        f.groupTable = group > 0 ? groups.get(group) : null;
        return f;
    }

    /**
     * Blank text gives 0 and " 80 " gives 80. Any other text goes to Integer.parseInt, which
     * throws on a non-integer.
     */
    private static int number(EditText field) {
        String text = field.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
