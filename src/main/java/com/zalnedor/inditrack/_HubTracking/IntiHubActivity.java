/*
 * Wraps the hub's server calls for one screen. getAvailableBus fetches the voucher's buses and
 * shows them in a picker, and the picked bus goes to the caller's FakeSelection listener.
 * getAvailableRoute then loads that bus's route for the driver and reports it to the owner, and
 * getRouteJobs and getRoutePoints fetch a route's jobs and way points. Every call treats only code
 * 1001 as success; other answers pass on the server's message, and a null answer or network
 * failure gives the localized connection error. navigateOnMap hands a destination to an external
 * navigation app.
 */
package com.zalnedor.inditrack._HubTracking;

import Utils.SessionPraference;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.Voila.Pojo.DMyJobInfo;
import com.zalnedor.inditrack.Voila.Pojo.HubResponse;
import com.zalnedor.inditrack.Voila.Pojo.PDGetRoute;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;
import com.zalnedor.inditrack._HubTracking.m_interface.FakeSelection;
import com.zalnedor.inditrack._HubTracking.m_interface.OnErrorConfig;
import com.zalnedor.inditrack._HubTracking.m_interface.OnWayPointFind;
import com.zalnedor.inditrack._HubTracking.m_interface.RouteJobs;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The hub controller; loading a bus and its route always ends in onRouteSelected or errorOnGettingVehicleandRoute. */
public class IntiHubActivity {
    /**
     * Request code sent with the picked bus, so a listener serving several pick lists can tell
     * this one apart.
     */
    public static final int SELECT_BUS = 11;
    private final Activity activity;
    private final OnErrorConfig owner;
    private final SessionPraference session;

    private IntiHubActivity(Activity activity, OnErrorConfig owner) {
        this.activity = activity;
        this.owner = owner;
        session = SessionPraference.getIns(activity);
    }

    /**
     * Builds a new controller on each call; instances share nothing but the session they read.
     */
    public static IntiHubActivity getHub(Activity activity, OnErrorConfig owner) {
        return new IntiHubActivity(activity, owner);
    }

    public void getAvailableBus(final FakeSelection listener) {
        GlobalApp.getRestService().getHubBuses(session.get("MVOUCHERCODE"), new Callback<HubResponse<List<FakeModel>>>() {
            @Override
            public void success(HubResponse<List<FakeModel>> answer, Response response) {
                // An empty bus list also counts as failure, so the picker is never opened with no
                // entries.
                if (answer == null || answer.getCode() != 1001 || answer.getData() == null || answer.getData().isEmpty()) {
                    owner.errorOnGettingVehicleandRoute(answer == null ? P.Lng("TXT_INTERNET_CONNECTION_ERROR") : answer.getMessage());
                    return;
                }
                showBusList(answer.getData(), listener);
            }

            @Override
            public void failure(RetrofitError error) {
                owner.errorOnGettingVehicleandRoute(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    private void showBusList(final List<FakeModel> buses, final FakeSelection listener) {
        // names[i] mirrors buses.get(i), so the tapped row index in onClick selects the matching
        // bus.
        String[] names = new String[buses.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = buses.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle(P.Lng("SELECT_BUS"))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFakeSelect(SELECT_BUS, buses.get(which));
                    }
                })
                // Dismissing the list without a pick leaves the retry message.
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        owner.errorOnGettingVehicleandRoute(P.Lng("TAP_TO_SELECT_BUS"));
                    }
                })
                .show();
    }

    public void getAvailableRoute(String busID) {
        // The driver's registration id from the session goes with the bus id, and a found route is
        // handed to the owner unchanged.
        GlobalApp.getRestService().getBusRoute(busID, session.get("KEY_DRIVER_REGID"), new Callback<HubResponse<PDGetRoute>>() {
            @Override
            public void success(HubResponse<PDGetRoute> answer, Response response) {
                if (answer != null && answer.getCode() == 1001 && answer.getData() != null) {
                    owner.onRouteSelected(answer.getData());
                } else {
                    owner.errorOnGettingVehicleandRoute(answer == null ? P.Lng("TXT_INTERNET_CONNECTION_ERROR") : answer.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                owner.errorOnGettingVehicleandRoute(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    public void getRouteJobs(String routePlanID, final RouteJobs listener) {
        GlobalApp.getRestService().getRouteJobs(routePlanID, new Callback<HubResponse<List<DMyJobInfo>>>() {
            @Override
            public void success(HubResponse<List<DMyJobInfo>> answer, Response response) {
                // Any code other than 1001 gives null, but a 1001 answer passes its data as it is,
                // which may be null or an empty list.
                listener.onRouteJobsAvailable(answer != null && answer.getCode() == 1001 ? answer.getData() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onRouteJobsAvailable(null);
            }
        });
    }

    public void getRoutePoints(String routeID, final OnWayPointFind listener) {
        GlobalApp.getRestService().getRouteWayPoints(routeID, new Callback<HubResponse<List<PDWayPoint>>>() {
            @Override
            public void success(HubResponse<List<PDWayPoint>> answer, Response response) {
                // Unlike getRouteJobs, an empty list is turned into null here.
                boolean found = answer != null && answer.getCode() == 1001 && answer.getData() != null && !answer.getData().isEmpty();
                listener.onRouteWayPointFind(found ? answer.getData() : null);
            }

            @Override
            public void failure(RetrofitError error) {
                listener.onRouteWayPointFind(null);
            }
        });
    }

    public void navigateOnMap(LatLng destination) {
        // The google.navigation URI takes "lat,lng" directly, so latitude 12.97 and longitude
        // 77.59 become q=12.97,77.59.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + destination.latitude + "," + destination.longitude));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            P.showDialog(activity, P.Lng("NO_NAVIGATION_APP"));
        }
    }
}
