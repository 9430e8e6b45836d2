/*
 * Lists the vehicles stored in VehicleDatabase, copied once in onCreate, and narrows the list as
 * the user types. allVehicles holds the full copy and shown holds the current matches. filter
 * rebuilds shown, and the VehicleRows adapter reads its rows and count from shown, so every change
 * to shown must be followed by notifyDataSetChanged. A tap calls pick, which returns a vehicle
 * only when the launching intent asked for a result.
 */
package fragments.SearchVehicle;

import MYView.EView;
import MYView.TView;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The account's vehicles, narrowed by a search box; with "forResult" a tap returns one under "data". */
public class SearchVehicleActivity extends AppCompatActivity {
    /**
     * Filled only in onCreate, so vehicles saved to the database while the screen is open do not
     * appear.
     */
    private final List<VehicleTable> allVehicles = new ArrayList<>();
    /**
     * Matches in allVehicles' order; adapter positions index into this list.
     */
    private final List<VehicleTable> shown = new ArrayList<>();
    private boolean forResult;
    private RecyclerView recycleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_vehicle);
        // Without the extra, the rows are shown but a tap neither sets a result nor closes the
        // screen.
        forResult = getIntent().getBooleanExtra("forResult", false);
        EView edtSearch = (EView) findViewById(R.id.edtSearch);
        TView txtEmpty = (TView) findViewById(R.id.txtEmpty);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);

        edtSearch.setHint(P.ttf("TXT_SELECT_ASSET"));
        txtEmpty.setText(P.Lng("NO_DATA_FOUND"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        allVehicles.addAll(VehicleDatabase.getInstance(this).getVehiclesList());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be set before the first filter call, because filter calls
        // getAdapter().notifyDataSetChanged().
        recycleView.setAdapter(new VehicleRows());
        // An empty query matches every vehicle whose name is not null, since contains("") is true.
        filter("");
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every text change, always from the full allVehicles copy.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void filter(String text) {
        // A fixed locale keeps case-insensitive matching independent of the device language; for
        // example, "  Tr " becomes "tr" and matches "TRUCK 7".
        String query = text.trim().toLowerCase(Locale.ENGLISH);
        shown.clear();
        for (VehicleTable vehicle : allVehicles) {
            // A vehicle with a null name never matches, not even for an empty query.
            if (vehicle.assetName != null && vehicle.assetName.toLowerCase(Locale.ENGLISH).contains(query)) {
                shown.add(vehicle);
            }
        }
        recycleView.getAdapter().notifyDataSetChanged();
        // Also shown when the database held no vehicles at all.
        findViewById(R.id.txtEmpty).setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void pick(VehicleTable vehicle) {
        if (forResult) {
            Intent data = new Intent();
            // putExtra accepts this only because VehicleTable is Serializable or Parcelable; the
            // caller reads it back under "data".
            data.putExtra("data", vehicle);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private class VehicleRows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the row's
            // views are looked up on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_vehicle, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            ((TView) holder.itemView.findViewById(R.id.txtVehicleName)).setText(shown.get(position).assetName);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because the list may have been re-filtered since; NO_POSITION means the row
                    // no longer maps to an item.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        pick(shown.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
