/*
 * Shows the account's alerts as a titled list by requesting them for the session's account id. On
 * a reply with code 1001 it turns each alert into one text row. Any other code shows the server's
 * message, and a failed request shows the connection-error text.
 */
package fragments.AddAlerts;

import PojoResponse.PhAlerts;

import Utils.SessionPraference;

import android.os.Bundle;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.MyAccountPack.TitledListActivity;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The account's alerts; an Activity, as P.open starts it. */
public class AlertsFragment extends TitledListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListTitle(P.Lng("PAGE_SET_ALERTS"));
        GlobalApp.getRestService().getAlerts(SessionPraference.getIns(this).getStringData("accountID"), new Callback<PhAlerts>() {
            @Override
            public void success(PhAlerts reply, Response response) {
                // Returning here leaves the list without rows.
                if (reply.getCode() != 1001) {
                    showMessage(reply.getMessage());
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (PhAlerts.Alert a : reply.getData()) {
                    // Each row reads "assetName: alertType (value)", in the order the reply lists
                    // them.
                    rows.add(a.assetName + ": " + a.alertType + " (" + a.value + ")");
                }
                showRows(rows);
            }

            @Override
            public void failure(RetrofitError error) {
                showMessage(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }
}
