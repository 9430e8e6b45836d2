/*
 * Drives the complaints list screen with Robolectric against the test server, after account 1's
 * vehicles are copied into VehicleDatabase and the demo user is logged in. Each test opens a fresh
 * activity with open(), then waits with cards(count) or noData(message) for the asynchronous load
 * to settle before reading card text through card(), which needs bound view holders. The tests
 * cover listing, search narrowing and clearing, adding a complaint through a dialog, assigning
 * from the detail screen and seeing the change after a resume, an account with no complaints, and
 * an unreachable host.
 */
package com.zalnedor.inditrack.Complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.TestSupport;

import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsTest {
    /**
     * Both are set only by open(), so every test calls open() before using any helper that reads
     * them.
     */
    private ActivityController<ViewComplaintsActivity> controller;
    private ViewComplaintsActivity list;

    @Before
    public void setUp() throws Exception {
        List<VehicleTable> vehicles = new ArrayList<>();
        // Only vehicles whose accountID is "1" are kept, each parsed straight into a VehicleTable
        // by Gson; the group list saved with them is empty.
        TestSupport.startServer().where("vehicles", "accountID", "1")
                .forEach(e -> vehicles.add(new Gson().fromJson(e, VehicleTable.class)));
        VehicleDatabase.getInstance(RuntimeEnvironment.getApplication()).saveAll(new ArrayList<>(), vehicles);
        TestSupport.login("demo");
    }

    private void open() {
        controller = Robolectric.buildActivity(ViewComplaintsActivity.class).setup();
        list = controller.get();
    }

    private RecyclerView cards() {
        return list.findViewById(R.id.recycleView);
    }

    /** Waits until the list shows that many cards, laid out. */
    private void cards(int count) {
        // Counting adapter items is not enough: the child-count check makes sure rows are laid
        // out, so card() can find their view holders.
        assertTrue(TestSupport.waitUntil(() -> cards().getAdapter() != null
                && cards().getAdapter().getItemCount() == count && cards().getChildCount() > 0));
    }

    private String card(int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, so
        // callers wait with cards(count) or scroll first; otherwise this line throws a
        // NullPointerException.
        View row = cards().findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void noData(String message) {
        // One no-data layout serves three cases, and only its message tells them apart: an empty
        // account, a search with no match, and a failed connection.
        assertTrue(TestSupport.waitUntil(() -> list.layoutNoDatafound.getVisibility() == View.VISIBLE));
        assertEquals(message, list.textnoDatafound.getText().toString());
    }

    @Test
    public void listShowsTheAccountsComplaints() {
        open();
        cards(3);
        assertEquals("TKT-701", card(0, R.id.TcktNmbr));
        assertEquals("Bus 101", card(0, R.id.userName));
        assertEquals("AC not cooling", card(0, R.id.jobTittle));
        assertEquals("Sharma Traders", card(1, R.id.assignJob));
        assertEquals("ASSIGNED", card(1, R.id.txtStatus));
        assertEquals("Complaints", list.appTitle.getText().toString());
    }

    @Test
    public void searchNarrowsAndClearRestores() {
        open();
        cards(3);
        list.appSearchbtn.performClick();
        TextView search = list.findViewById(R.id.edtSearchComplaint);
        assertEquals(View.VISIBLE, search.getVisibility());
        // Typing alone re-filters the list, with no submit step; "van" leaves one card, TKT-702,
        // out of three.
        search.setText("van");
        cards(1);
        assertEquals("TKT-702", card(0, R.id.TcktNmbr));
        search.setText("no such words");
        noData("No data found");
        // The delete button both clears the search and hides the field, so all three cards come
        // back and the field is GONE.
        list.appDltBtn.performClick();
        cards(3);
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void addedComplaintShowsInTheList() {
        open();
        cards(3);
        list.FabAddComplaint.performClick();
        // dialogWith finds the shown dialog that holds the vehicle spinner; position 2, the third
        // vehicle, later shows on the card as Truck 103.
        AlertDialog add = (AlertDialog) TestSupport.dialogWith(R.id.spinnerComplaintVehicle);
        ((Spinner) add.findViewById(R.id.spinnerComplaintVehicle)).setSelection(2);
        ((TextView) add.findViewById(R.id.edtComplaintDetails)).setText("Brake warning light on");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        cards(4);
        // The new complaint is appended at position 3, which may lie outside the laid-out rows, so
        // the test scrolls and waits for its holder before card() reads it.
        cards().scrollToPosition(3);
        assertTrue(TestSupport.waitUntil(() -> cards().findViewHolderForAdapterPosition(3) != null));
        assertTrue(TestSupport.toast("Complaint TKT-1001 registered"));
        assertEquals("Truck 103", card(3, R.id.userName));
        assertEquals("Brake warning light on", card(3, R.id.jobTittle));
        assertEquals("OPEN", card(3, R.id.txtStatus));
    }

    @Test
    public void cardOpensAssignScreenAndAssigneeShowsInList() {
        open();
        cards(3);
        // The click goes to the cardInfo view inside the row, not to the row itself.
        cards().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardInfo).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The captured intent is replayed into a new assign activity, so the ticket and details it
        // shows come from the intent's extras.
        ComplaintsAssignToActvity assign = Robolectric.buildActivity(ComplaintsAssignToActvity.class, next).setup().get();
        assertEquals("TKT-701", ((TextView) assign.findViewById(R.id.txtComplaintTicket)).getText().toString());
        assertEquals("AC not cooling", ((TextView) assign.findViewById(R.id.txtComplaintDetails)).getText().toString());

        assign.findViewById(R.id.txtSelectAssignee).performClick();
        ((ListView) TestSupport.dialogWith(R.id.listviewcityy).findViewById(R.id.listviewcityy)).performItemClick(null, 1, 1);
        assign.findViewById(R.id.btnAssignComplaint).performClick();
        assertTrue(TestSupport.toast("Complaint assigned to Gupta Stores"));
        assertTrue(assign.isFinishing());

        // Pausing and resuming the list makes it load again, and the new assignee appears only
        // after that asynchronous reload, so the check polls.
        controller.pause().resume();
        assertTrue(TestSupport.waitUntil(() -> "Gupta Stores".equals(card(0, R.id.assignJob))));
        assertEquals("ASSIGNED", card(0, R.id.txtStatus));
    }

    @Test
    public void accountWithNoneShowsNoData() {
        TestSupport.login("empty");
        open();
        noData("No complaints found");
    }

    @Test
    public void failedConnectionShowsItsMessage() {
        // Points the session at port 1 on the loopback address, so the list request never reaches
        // the test server.
        TestSupport.session().save("hostname", "http://127.0.0.1:1");
        open();
        noData("Internet connection error");
    }
}
