/*
 * Shows the route plans of the account stored in the session, loaded from the REST service into a
 * list, with pull-to-refresh and an error card that offers a retry. The list adapter is handed
 * this activity, and openAssignment(pos) uses that link to open an assignment card for one loaded
 * route. The card gathers an asset from SearchVehicleActivity and two dates and two times from
 * MyDatePicker callbacks. validate() then gates associateRouteAsset(). back() closes an open card
 * before it ever finishes the activity, and returning from the add-route screen reloads the list.
 */
package fragments.route_association;

import MYView.TView;

import PojoResponse.DCreatedRoute;
import PojoResponse.HCreatedRoute;

import Utils.DateFormate;
import Utils.MyDatePicker;
import Utils.OnMyDateSelected;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.MyAccountPack.MyRecycleItemClick;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.VehicleTable;
import fragments.SearchVehicle.SearchVehicleActivity;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreatedRouteActivity extends AppCompatActivity implements OnMyDateSelected {
    @BindView(R.id.Tback)
    AppCompatImageView Tback;
    @BindView(R.id.Ttitle)
    TView Ttitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeView)
    SwipeRefreshLayout swipeView;
    @BindView(R.id.errorTitle)
    TView errorTitle;
    @BindView(R.id.errorMessage)
    TView errorMessage;
    @BindView(R.id.errorTryAgain)
    TView errorTryAgain;
    @BindView(R.id.errorExit)
    TView errorExit;
    @BindView(R.id.fabAddRoute)
    FloatingActionButton fabAddRoute;
    @BindView(R.id.txtHeader)
    TView txtHeader;
    @BindView(R.id.txtSelectAsset)
    TView txtSelectAsset;
    @BindView(R.id.txtSelectAssetHint)
    TView txtSelectAssetHint;
    @BindView(R.id.txtApplyAssign)
    TView txtApplyAssign;
    @BindView(R.id.cardAssign)
    CardView cardAssign;
    @BindView(R.id.errorLayout)
    CardView errorLayout;
    @BindView(R.id.txtSelectFromHint)
    TView txtSelectFromHint;
    @BindView(R.id.txtSelectTo)
    TView txtSelectTo;
    @BindView(R.id.txtSelectToHint)
    TView txtSelectToHint;
    @BindView(R.id.checkOverride)
    AppCompatCheckBox checkOverride;
    @BindView(R.id.txtSelectFromTime)
    TView txtSelectFromTime;
    @BindView(R.id.txtSelectToTime)
    TView txtSelectToTime;
    TView txtSelectFrom;
    /**
     * The four date and time codes go to MyDatePicker.showPicker and come back as the code
     * argument of onDateSelected, where they choose which field to fill; ASSETCODE is the request
     * code that onActivityResult checks.
     */
    private static final int FROMDATE = 100;
    private static final int TODATE = 101;
    private static final int FROMTIME = 102;
    private static final int TOTIME = 103;
    private static final int ASSETCODE = 104;

    /**
     * Raw strings exactly as the picker returns them; these raw forms are sent to the server,
     * while the screen shows only the formatted text. Each stays null until its picker has
     * returned once.
     */
    private String fromDate, toDate, fromTime, toTime;

    private Activity activity;
    private List<DCreatedRoute> routeList;

    /**
     * Static, so one value is shared by every instance of this activity in the process.
     */
    private static int firstVisibleInListview;


    /**
     * True from openAssignment until back() closes the card; it decides whether back closes the
     * card or finishes the activity.
     */
    private boolean isAssignCardShow = false;
    /**
     * Set when the add-route screen is opened and cleared in onResume before the reload, so later
     * resumes do not fetch again.
     */
    private boolean isNewRouteAdded = false;
    /**
     * Set only by a successful asset pick and never cleared, so a later card for another route
     * starts with the previously chosen asset.
     */
    private VehicleTable vehicleData;
    /**
     * Set by openAssignment and read by associateRouteAsset for its route id, so Apply only works
     * after a card has been opened.
     */
    private DCreatedRoute route;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_created_route);
        ButterKnife.bind(this);
        activity = this;
        txtSelectFrom = (TView) findViewById(R.id.txtSelectFrom);

        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        firstVisibleInListview = new LinearLayoutManager(activity).findFirstVisibleItemPosition();
        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final int currentFirstVisible = firstVisibleInListview;
                // hide the add button while scrolling down, show it again when scrolling up
                if (dy > 0)
                    fabAddRoute.setVisibility(View.GONE);
                else
                    fabAddRoute.setVisibility(View.VISIBLE);
                firstVisibleInListview = currentFirstVisible;
            }
        });
        getRouteList();
        Ttitle.setText(P.ttf("TXT_ROUTES"));


        recycleView.addOnItemTouchListener(new MyRecycleItemClick(activity, new MyRecycleItemClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        }));

        txtSelectAsset.setText(P.ttf("TXT_SELECT_ASSET"));
        txtSelectAssetHint.setText(P.ttf("TXT_SELECT_ASSET"));

        txtSelectFrom.setText(P.ttf("FROM_DATE"));
        txtSelectTo.setText(P.ttf("TO_DATE"));
        txtSelectFromTime.setText(P.ttf("FROM_TIME"));
        txtSelectToTime.setText(P.ttf("TO_TIME"));
        txtSelectFromHint.setText(P.ttf("FROM_DATE"));
        txtSelectToHint.setText(P.ttf("TO_DATE"));
        txtApplyAssign.setText(P.ttf("APPLY"));
        checkOverride.setText(P.ttf("ENABLE_Override"));
        errorTryAgain.setText(P.ttf("TXT_TRY_AGAIN"));
        errorExit.setText(P.ttf("TXT_EXIT"));

        // Pull-to-refresh runs the same load as the first one; each successful load installs a
        // fresh adapter rather than updating the old one.
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRouteList();

            }
        });

    }

    /**
     * pos indexes routeList, so this needs a successful load first; an index outside the list
     * throws. Dates, times, asset and the override box keep whatever an earlier card left in them.
     */
    public void openAssignment(int pos) {
        isAssignCardShow = true;
        P.downViewZero(activity, fabAddRoute);
        fabAddRoute.setVisibility(View.GONE);
        cardAssign.setVisibility(View.VISIBLE);
        P.upView(activity, cardAssign);
        route = routeList.get(pos);
        txtHeader.setText(route.getRouteName());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the reload so a failed load is not retried on every resume.
        if (isNewRouteAdded) {
            isNewRouteAdded = false;
            getRouteList();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Hides the error card and starts the spinner, then ends in one of three ways. A body with
     * code 1001 replaces the list. Any other code shows the server's message. A null body or a
     * transport failure shows the connection strings. Every path stops the spinner, and each error
     * path removes the adapter so old rows do not stay beside the error card.
     */
    private void getRouteList() {
        errorLayout.setVisibility(View.GONE);
        swipeView.setRefreshing(true);

        GlobalApp.getRestService().getRoutePlans(GlobalApp.session.getStringData("accountID"), new Callback<HCreatedRoute>() {
            @Override
            public void success(HCreatedRoute response, Response rawResponse) {
                swipeView.setRefreshing(false);
                if (response != null) {
                    // For example, a body with code 1001 and three routes yields a three-row list,
                    // while a body with code 1002 shows its message under the title "Message".
                    if (response.getCode() == 1001) {
                        routeList = response.getData();
                        recycleView.setAdapter(new CreatedRouteAdapter(activity, routeList, CreatedRouteActivity.this));
                    } else {
                        showErrorLayout("Message", response.getMessage());
                        recycleView.setAdapter(null);

                    }
                } else {
                    showErrorLayout(getResources().getString(R.string.internet_connection_failed), getResources().getString(R.string.there_is_no_internet));
                    recycleView.setAdapter(null);


                }

            }

            @Override
            public void failure(RetrofitError error) {
                swipeView.setRefreshing(false);
                showErrorLayout(getResources().getString(R.string.internet_connection_failed), getResources().getString(R.string.there_is_no_internet));
                recycleView.setAdapter(null);
            }
        });

    }

    /**
     * The card stays visible until the next getRouteList hides it, so Try again always clears it
     * before the new request.
     */
    private void showErrorLayout(String title, String message) {
        errorLayout.setVisibility(View.VISIBLE);
        P.upView(activity, errorLayout);
        errorTitle.setText(title);
        errorMessage.setText(message);
    }

    /**
     * A code that matches none of the four constants is ignored. Date codes are shown through
     * format_Date and time codes through formatTime.
     */
    @Override
    public void onDateSelected(String date, int code) {
        switch (code) {
            case FROMDATE:
                fromDate = date;
                txtSelectFrom.setText(DateFormate.format_Date(date));
                break;
            case TODATE:
                toDate = date;
                txtSelectTo.setText(DateFormate.format_Date(date));
                break;
            case FROMTIME:
                fromTime = date;
                txtSelectFromTime.setText(DateFormate.formatTime(date));
                break;
            case TOTIME:
                toTime = date;
                txtSelectToTime.setText(DateFormate.formatTime(date));
                break;
        }
    }

    /**
     * One handler for every clickable view, chosen by id. The date pickers get true as the fourth
     * argument and the time pickers get false.
     */
    @OnClick({R.id.txtSelectAsset, R.id.txtSelectFrom, R.id.txtSelectTo, R.id.txtSelectFromTime, R.id.txtSelectToTime, R.id.txtApplyAssign, R.id.fabAddRoute, R.id.Tback, R.id.txtHeader, R.id.errorExit, R.id.errorTryAgain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtSelectFrom:
                MyDatePicker.showPicker(activity, P.ttf("FROM_DATE"), FROMDATE, true, this);
                break;
            case R.id.txtSelectTo:
                MyDatePicker.showPicker(activity, P.ttf("TO_DATE"), TODATE, true, this);
                break;
            case R.id.txtSelectFromTime:
                MyDatePicker.showPicker(activity, P.ttf("FROM_TIME"), FROMTIME, false, this);
                break;
            case R.id.txtSelectToTime:
                MyDatePicker.showPicker(activity, P.ttf("TO_TIME"), TOTIME, false, this);
                break;
            case R.id.txtSelectAsset:
                Intent intent = new Intent(activity, SearchVehicleActivity.class);
                // The result comes back in onActivityResult as a VehicleTable under the "data"
                // extra.
                intent.putExtra("forResult", true);
                startActivityForResult(intent, ASSETCODE);
                break;
            case R.id.txtApplyAssign:
                if (validate()) {
                    associateRouteAsset();
                } else {
                    P.showDialog(activity, "Invalid Date/Time range");
                }
                break;
            case R.id.fabAddRoute:
                // The flag is set after the screen is launched, and onResume reads it when this
                // screen returns to the front.
                P.open(activity, ShowRouteActivity.class, false);
                isNewRouteAdded = true;
                break;
            case R.id.Tback:
                back();
                break;
            // Header, back arrow and error Exit all go through back(), so each closes an open card
            // first.
            case R.id.txtHeader:
                back();
                break;
            case R.id.errorExit:
                back();
                break;
            case R.id.errorTryAgain:
                getRouteList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored, so any asset chosen earlier stays in place.
        if (resultCode == RESULT_OK && requestCode == ASSETCODE) {
            vehicleData = (VehicleTable) data.getSerializableExtra("data");
            txtSelectAsset.setText(vehicleData.assetName);
        }
    }

    /**
     * First press with the card open: hides the card and brings back the add button. Next press:
     * finishes the activity.
     */
    private void back() {
        if (isAssignCardShow) {
            P.upView(activity, fabAddRoute);
            fabAddRoute.setVisibility(View.VISIBLE);
            cardAssign.setVisibility(View.GONE);
            P.downViewZero(activity, cardAssign);
            isAssignCardShow = false;
        } else {
            finish();
        }
    }

    /**
     * Checks in order: the asset, then all four strings, then the date pair, then the time pair.
     * The time pair is checked on its own, separately from the dates. Any false result makes the
     * caller show "Invalid Date/Time range".
     */
    private boolean validate() {
        if (!P.isOk(vehicleData)) return false;
        if (!P.isOk(fromDate) || !P.isOk(toDate) || !P.isOk(fromTime) || !P.isOk(toTime)) return false;
        else if (!DateFormate.isDateRangeValid(fromDate, toDate)) {
            return false;
        } else return DateFormate.isTimeRangeValid(fromTime, toTime);
    }

    /**
     * Sends the route id, the asset id, the four raw strings, the session user id and override "1"
     * or "0". The progress dialog is dismissed in both callbacks. With code 1001 the card closes
     * and the server message is then shown. With any other code the message is shown and the card
     * stays open, so the user can fix the values and apply again.
     */
    private void associateRouteAsset() {
        String overrideFlag = checkOverride.isChecked() ? "1" : "0";
        final ProgressDialog dialog = P.getDialog(activity);

        GlobalApp.getRestService().associateRouteAsset(route.getRouteID(), vehicleData.assetID, fromDate, toDate, fromTime, toTime,
                GlobalApp.session.getStringData("xssecure_userid"), overrideFlag, new Callback<HCreatedRoute>() {
                    @Override
                    public void success(HCreatedRoute response, Response rawResponse) {
                        dialog.dismiss();
                        if (response != null) {
                            if (response.getCode() == 1001) {
                                back();
                            }
                            P.showDialog(activity, response.getMessage());

                        } else {
                            P.showDialog(activity, getResources().getString(R.string.there_is_no_internet));
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialog.dismiss();
                        P.showDialog(activity, getResources().getString(R.string.there_is_no_internet));

                    }
                });


    }
}
