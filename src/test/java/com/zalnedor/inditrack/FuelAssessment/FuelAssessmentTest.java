/*
 * Exercises the fuel and expense screens with Robolectric against a TrackServer whose stored
 * records the tests read back after each submit. setUp logs in the demo account and fills the
 * local vehicle store with account 1's groups and vehicles, which the asset pickers in the forms
 * draw from. The tests open the assessment list, start the add or edit forms from the intents it
 * fires, fill them through the same dialogs a user taps, and check both the stored JSON and the
 * reloaded list. The static helpers hide the shared mechanics: waiting for and laying out the
 * list, idling the looper after each tap, and driving list, option and date-time dialogs.
 */
package com.zalnedor.inditrack.FuelAssessment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.TestSupport;

import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import trackserver.TrackServer;

@RunWith(RobolectricTestRunner.class)
public class FuelAssessmentTest {
    /**
     * Kept so tests can query stored records with find, stop the server, or hold its monitor to
     * delay its answers.
     */
    private TrackServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.login("demo");
        // The vehicle store as VehicleUpdateService fills it for the logged-in account.
        List<GroupTable> groups = new ArrayList<>();
        // Group records are copied field by field because the JSON keys groupID and groupName
        // differ from the GroupTable fields; vehicles, below, parse straight through Gson.
        for (JsonElement e : server.where("groups", "accountID", "1")) {
            GroupTable g = new GroupTable();
            g.assetGroupID = e.getAsJsonObject().get("groupID").getAsString();
            g.groupname = e.getAsJsonObject().get("groupName").getAsString();
            groups.add(g);
        }
        List<VehicleTable> vehicles = new ArrayList<>();
        server.where("vehicles", "accountID", "1").forEach(e -> vehicles.add(new Gson().fromJson(e, VehicleTable.class)));
        VehicleDatabase.getInstance(RuntimeEnvironment.getApplication()).saveAll(groups, vehicles);
    }

    @Test
    public void assessmentScreenListsTheAccountsExpenses() {
        // The list must hold exactly two rows: a pending Toll at position 0 and an approved
        // Service at position 1.
        RecyclerView list = listOf(Robolectric.buildActivity(AssessmentActivity.class).setup().get(), 2);
        // The pending toll can be edited, the approved service shows its approval.
        assertEquals("Toll", text(row(list, 0), R.id.valueexpense));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imgEditExpense).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.headngapprovedaccount).getVisibility());
        assertEquals("Service", text(row(list, 1), R.id.valueexpense));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.imgEditExpense).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imgApprovedExpense).getVisibility());
        assertEquals("admin@demo-transport.test", text(row(list, 1), R.id.valueemail));
    }

    @Test
    public void addedExpenseShowsInTheListOnReturn() throws Exception {
        ActivityController<AssessmentActivity> home = Robolectric.buildActivity(AssessmentActivity.class).setup();
        listOf(home.get(), 2);
        click(home.get().findViewById(R.id.fabAddExpense));
        AddExpenseActivity form = Robolectric.buildActivity(AddExpenseActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // A new expense has no approval row; the edit test below shows it VISIBLE for an existing
        // one.
        assertEquals(View.GONE, form.rlApprovedStatus.getVisibility());

        click(form.findViewById(R.id.rl1));
        pickItem(1); // South depot
        click(form.findViewById(R.id.rl2));
        pickItem(0); // Truck 103, the group's only vehicle
        click(form.findViewById(R.id.rl9));
        pickOption("Parking");
        click(form.findViewById(R.id.rl5));
        // DatePickerDialog months count from zero, so month 4 is stored as May: 2024, 4, 6 becomes
        // "2024-05-06", with 14:30 added as 14:30:00.
        pickDateTime(2024, 4, 6, 14, 30);
        click(form.findViewById(R.id.rl3));
        pickOption("Card");
        click(form.findViewById(R.id.rl10));
        pickOption("Recurring");
        form.etDistance.setText("2400");
        form.etprice.setText("60");
        form.etcomment.setText("Airport parking");
        form.etreceiptnum.setText("PK-77");
        click(form.rlRenewDatetime);
        pickDateTime(2024, 5, 6, 9, 0);
        click(form.findViewById(R.id.clickableEvidence));
        // The evidence tap fires an ACTION_GET_CONTENT request; the test answers it by hand with a
        // content URI whose stream is a 4 by 4 PNG registered on the shadow resolver.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri image = Uri.parse("content://photos/receipt.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(form.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        click(form.tvsubmit);
        // Submit is asynchronous; the form finishing is the sign that the server answered.
        assertTrue(TestSupport.waitUntil(form::isFinishing));
        JsonObject stored = server.find("expenses", "name", "Parking");
        assertEquals("103", stored.get("deviceID").getAsString());
        assertEquals("2024-05-06 14:30:00", stored.get("dateTime").getAsString());
        assertEquals("2024-06-06 09:00:00", stored.get("renewDateTime").getAsString());
        // All plain fields are joined into one string so one assertion checks them together;
        // approvedStatus "0" marks a new, unapproved expense.
        assertEquals("Card Recurring 2400 60 Airport parking PK-77 0", String.join(" ",
                field(stored, "paymentMode"), field(stored, "expenseType"), field(stored, "distance"),
                field(stored, "cost"), field(stored, "remarks"), field(stored, "receiptNumber"),
                field(stored, "approvedStatus")));
        assertTrue(field(stored, "evidence").length() > 0);

        // The new row sorts after the two existing ones, at position 2.
        RecyclerView list = reload(home, 3);
        assertEquals("Parking", text(row(list, 2), R.id.valueexpense));
        assertEquals("60", text(row(list, 2), R.id.valueprice));
    }

    @Test
    public void editedRowIsLoadedSavedAndListed() {
        ActivityController<AssessmentActivity> home = Robolectric.buildActivity(AssessmentActivity.class).setup();
        click(row(listOf(home.get(), 2), 0).findViewById(R.id.imgEditExpense));
        Intent edit = shadowOf(home.get()).getNextStartedActivity();
        // The edit intent names the row's device, 103, which the form uses to load the record.
        assertEquals("103", edit.getStringExtra("DEVICEID"));
        AddExpenseActivity form = Robolectric.buildActivity(AddExpenseActivity.class, edit).setup().get();
        // The form fills its fields asynchronously, so the test waits on the expense name and only
        // then reads the other fields directly.
        assertTrue(TestSupport.waitUntil(() -> "Toll".contentEquals(form.valueoption.getText())));
        assertEquals("Truck 103", form.valueasset.getText().toString());
        assertEquals("South depot", form.valueassetgroup.getText().toString());
        assertEquals("120", form.etprice.getText().toString());
        assertEquals(View.VISIBLE, form.rlApprovedStatus.getVisibility());

        form.etprice.setText("150");
        click(form.rlApprovedStatus);
        pickItem(0); // Approved
        form.etApprovedamount.setText("140");
        click(form.tvsubmit);
        assertTrue(TestSupport.waitUntil(form::isFinishing));
        JsonObject stored = server.find("expenses", "id", "2");
        // Approval is stored as status "1" with the approved amount and the logged-in account's
        // email as approvedBy, while the untouched remarks keep their value.
        assertEquals("150 1 140 admin@demo-transport.test", String.join(" ", field(stored, "cost"),
                field(stored, "approvedStatus"), field(stored, "approvedAmount"), field(stored, "approvedBy")));
        assertEquals("Highway toll", field(stored, "remarks"));

        RecyclerView list = reload(home, 2);
        assertEquals("150", text(row(list, 0), R.id.valueprice));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imgApprovedExpense).getVisibility());
    }

    @Test
    public void addedFuelComputesTheAmountAndIsStored() {
        AssessmentActivity home = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        click(home.findViewById(R.id.tvAddFuel));
        AddfuelActivity form = Robolectric.buildActivity(AddfuelActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        click(form.findViewById(R.id.rl2));
        // Item 1 among all three vehicles is Van 102; choosing it also fills the group, with no
        // group picked first.
        pickItem(1); // Van 102 of all three; its group fills in
        assertEquals("North depot", form.valueassetgroup.getText().toString());
        form.etlitre.setText("12.5");
        form.etprice.setText("96.4");
        // The amount is computed on tapping its heading: 12.5 litres at 96.4 gives 1205.00,
        // formatted with two decimals.
        click(form.headingAmount);
        assertEquals("1205.00", form.valueAmount.getText().toString());
        click(form.findViewById(R.id.rl3));
        pickOption("Fuel card");
        click(form.findViewById(R.id.rl5));
        pickDateTime(2024, 4, 7, 8, 15);
        form.etManualMeterReadin.setText("45120");
        form.etreceiptnumber.setText("F-12");
        form.etComment.setText("Full tank");

        click(form.tvsubmit);
        assertTrue(TestSupport.waitUntil(form::isFinishing));
        // The record is found by device 102, the van picked above; accountID 1 comes from the
        // logged-in account.
        JsonObject stored = server.find("fuel", "deviceID", "102");
        assertEquals("12.5 96.4 1205.00 Fuel card 2024-05-07 08:15:00 45120 F-12 Full tank 1", String.join(" ",
                field(stored, "litre"), field(stored, "price"), field(stored, "amount"), field(stored, "paymentMode"),
                field(stored, "refillDateTime"), field(stored, "meterReading"), field(stored, "receiptNumber"),
                field(stored, "comment"), field(stored, "accountID")));
    }

    @Test
    public void answerArrivingAfterRotationLeavesTheOldViewsAlone() {
        ActivityController<AssessmentActivity> home;
        // The stand-in answers while holding its own lock: the first answer waits until the screen is rebuilt.
        synchronized (server) {
            home = Robolectric.buildActivity(AssessmentActivity.class).setup();
            home.recreate();
        }
        // home.get() now returns the recreated activity, so only its list is checked for rows.
        listOf(home.get(), 2);
        // Both answers are in once both waiting dialogs are gone.
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
    }

    @Test
    public void resumingWhileTheListLoadsLeavesNoWaitingDialog() {
        ActivityController<AssessmentActivity> home;
        // Holding the monitor keeps the first load unanswered while pause and resume start a
        // second one.
        synchronized (server) {
            home = Robolectric.buildActivity(AssessmentActivity.class).setup();
            home.pause().resume();
        }
        listOf(home.get(), 2);
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
    }

    @Test
    public void noExpensesShowsNoData() {
        TestSupport.login("empty");
        assertNoData();
    }

    @Test
    public void failedConnectionShowsNoData() {
        // With the server stopped the request fails, and the screen must show the same message as
        // an empty account.
        server.stop();
        assertNoData();
    }

    private void assertNoData() {
        AssessmentActivity home = Robolectric.buildActivity(AssessmentActivity.class).setup().get();
        TextView noData = home.findViewById(R.id.nodataExpense);
        assertTrue(TestSupport.waitUntil(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals("No data found", noData.getText().toString());
        // On no data no adapter is ever set, so the list's adapter stays null.
        assertEquals(null, ((RecyclerView) home.findViewById(R.id.expanserv)).getAdapter());
    }

    /** The expense list once it holds that many rows, laid out. */
    private static RecyclerView listOf(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.expanserv);
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
        // The fixed 720 by 2000 layout gives the rows real positions, so row() can find their view
        // holders.
        layOut(list);
        return list;
    }

    /** Back on the list: it loads again on resume and gets a new adapter. */
    private static RecyclerView reload(ActivityController<AssessmentActivity> home, int rows) {
        RecyclerView list = home.get().findViewById(R.id.expanserv);
        RecyclerView.Adapter<?> before = list.getAdapter();
        home.pause().resume();
        // The comparison is by identity, so the wait ends only when a new adapter object is set; a
        // reload that kept the old adapter would time out here.
        assertTrue(TestSupport.waitUntil(() -> list.getAdapter() != before));
        return listOf(home.get(), rows);
    }

    private static void layOut(View view) {
        // Both dimensions are EXACTLY, so the view takes this size whatever its layout parameters
        // ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
    }

    /** A tap, then the main looper idles: ButterKnife's listeners drop taps until their re-enable post has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // Returns null's itemView, and so throws, if the row was not laid out; callers use listOf
        // or reload first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String field(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    private static void pickItem(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Acts on the latest shown dialog, so it must be called right after the tap that opened
        // the list dialog.
        dialog.getListView().performItemClick(null, index, index);
    }

    /** Waits for the server's choices and taps the named one. */
    private static void pickOption(String name) {
        assertTrue(TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom) != null));
        // The options sit in a RecyclerView placed as the first child of the dialog's custom
        // frame.
        RecyclerView list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.custom)).getChildAt(0);
        layOut(list);
        // Only laid-out children are scanned, so an option beyond the 2000-pixel layout height
        // would not be found and the AssertionError below would be thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no option " + name);
    }

    private static void pickDateTime(int year, int month, int day, int hour, int minute) {
        // The date dialog must be the latest one; confirming it opens the time dialog, which then
        // becomes the latest.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
