/*
 * Fetches the orders for the account id kept in the session and shows them through
 * TitledListActivity. The request starts in onCreate once the title is set. The callback then
 * fills the list with one two-line row per order, or shows a message in place of rows.
 */
package com.zalnedor.inditrack.MyAccountPack;

import PojoResponse.PhOrders;

import Utils.SessionPraference;

import android.os.Bundle;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The account's orders, from the server. */
public class OfferSerivcesActivity extends TitledListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListTitle(P.Lng("TXT_ORDERS"));
        GlobalApp.getRestService().getOrders(SessionPraference.getIns(this).getStringData("accountID"), new Callback<PhOrders>() {
            @Override
            public void success(PhOrders reply, Response response) {
                // 1001 is the only code taken as success; any other shows the reply's own message
                // and no rows.
                if (reply.getCode() != 1001) {
                    showMessage(reply.getMessage());
                    return;
                }
                List<String> rows = new ArrayList<>();
                for (PhOrders.Order o : reply.getData()) {
                    // Each row is the pack name on the first line, then amount, order date and the
                    // valid-till text joined by middle dots.
                    rows.add(o.packName + "\n" + o.amount + " · " + o.orderDate + " · " + P.Lng("VALID_TILL") + " " + o.validTill);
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
