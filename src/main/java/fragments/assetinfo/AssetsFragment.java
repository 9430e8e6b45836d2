/*
 * Lists every vehicle in the local vehicle database as a two-line text row: the asset name, then
 * its group name and, when P.isOk passes the device ID, a dot separator and that ID. Group names
 * come from a map built from the group table before the vehicle loop, and with no vehicles a
 * message replaces the list.
 */
package fragments.assetinfo;

import android.os.Bundle;

import com.zalnedor.inditrack.MyAccountPack.TitledListActivity;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The account's assets with group and device; an Activity, as P.open starts it. */
public class AssetsFragment extends TitledListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListTitle(P.Lng("TXT_MY_ASSETS"));
        VehicleDatabase database = VehicleDatabase.getInstance(this);
        // Group ID to group name; if two groups share an ID, the later one wins.
        Map<String, String> groups = new HashMap<>();
        for (GroupTable g : database.getVehicleGroups()) {
            groups.put(g.assetGroupID, g.groupname);
        }
        List<String> rows = new ArrayList<>();
        for (VehicleTable v : database.getVehiclesList()) {
            String group = groups.containsKey(v.groupID) ? groups.get(v.groupID) : "";
            rows.add(v.assetName + "\n" + group + (P.isOk(v.deviceID) ? " · " + v.deviceID : ""));
        }
        if (rows.isEmpty()) {
            showMessage(P.Lng("NO_DATA_FOUND"));
        } else {
            showRows(rows);
        }
    }
}
