/*
 * Fills the value views of the expense and fuel forms. Every picker ends in show, which writes the
 * text the user reads and puts the value to send into the same view's tag; value later reads it
 * back for submission. pickGroup and pickAsset keep a group and asset pair in step, pickOption
 * fetches a list from the server, pickDateTime chains a date dialog and then a time dialog, and
 * closeWhenSaved builds the callback a form passes with its save call.
 */
package com.zalnedor.inditrack.FuelAssessment;

import MYView.TView;

import PojoResponse.ExpenceModel;

import Utils.DateFormate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ExpenseOptionsH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.SaveExpenseH;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import fragments.HomeVehicle.Database.GroupTable;
import fragments.HomeVehicle.Database.VehicleTable;
import fragments.HomeVehicle.VehicleDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The pickers of the expense and fuel forms: each shows its text and keeps the value to send as the tag. */
class ExpensePickers {

    /**
     * Returns "" instead of null for a view nothing was picked into, so callers can send or
     * compare the result directly.
     */
    static String value(TView view) {
        return view.getTag() == null ? "" : view.getTag().toString();
    }

    /**
     * A null value removes the tag, which value then reads as ""; pickGroup uses this to clear the
     * asset.
     */
    static void show(TView view, String text, String value) {
        view.setText(text);
        view.setTag(value);
    }

    /** A new group clears an asset of another group. */
    static void pickGroup(Activity activity, final TView group, final TView asset) {
        final List<GroupTable> groups = VehicleDatabase.getInstance(activity).getVehicleGroups();
        // names is built in the same order as groups, so the clicked index which picks the
        // matching row.
        String[] names = new String[groups.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = groups.get(i).groupname;
        }
        new AlertDialog.Builder(activity).setTitle(P.Lng("TXT_ASSET_GROUP")).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GroupTable picked = groups.get(which);
                // This check runs before the group is overwritten below, since afterwards the tag
                // would already hold the new id. Picking the same group again keeps the asset.
                if (!picked.assetGroupID.equals(value(group))) {
                    show(asset, "", null);
                }
                show(group, picked.groupname, picked.assetGroupID);
            }
        }).show();
    }

    /** The picked group's vehicles (all when none is picked); the asset fills in its group. */
    static void pickAsset(final Activity activity, final TView group, final TView asset) {
        final List<VehicleTable> vehicles = new ArrayList<>();
        // An empty group tag means no group was picked, so every vehicle is offered; otherwise
        // only vehicles whose groupID matches are offered.
        for (VehicleTable v : VehicleDatabase.getInstance(activity).getVehiclesList()) {
            if (value(group).isEmpty() || value(group).equals(v.groupID)) {
                vehicles.add(v);
            }
        }
        String[] names = new String[vehicles.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = vehicles.get(i).assetName;
        }
        new AlertDialog.Builder(activity).setTitle(P.Lng("TXT_SELECT_ASSET")).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VehicleTable picked = vehicles.get(which);
                show(asset, picked.assetName, picked.assetID);
                // Reads the groups again and writes the asset's group into the group view. If none
                // matches, the group view keeps what it had; if several match, the last one wins.
                for (GroupTable g : VehicleDatabase.getInstance(activity).getVehicleGroups()) {
                    if (g.assetGroupID.equals(picked.groupID)) {
                        show(group, g.groupname, g.assetGroupID);
                    }
                }
            }
        }).show();
    }

    /**
     * type names the list the server returns; AddfuelActivity asks for "payment". The
     * ProgressDialog is dismissed first on both answers, and any code other than 1001 passes the
     * NO_DATA_FOUND text to P.showDialog instead of showing a list.
     */
    static void pickOption(final Activity activity, String type, final TView target) {
        final ProgressDialog wait = P.getDialog(activity);
        GlobalApp.getRestService().getExpenseOptions(type, new Callback<ExpenseOptionsH>() {
            @Override
            public void success(ExpenseOptionsH res, Response response) {
                wait.dismiss();
                if (res.getCode() == 1001) {
                    showOptions(activity, res.getData(), target);
                } else {
                    P.showDialog(activity, P.Lng("NO_DATA_FOUND"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                wait.dismiss();
                P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        });
    }

    /** ExpenseOptionsDialogAdapter reports no clicks, so each row is wired as it is attached. */
    private static void showOptions(Activity activity, final List<ExpenceModel> options, final TView target) {
        final RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ExpenseOptionsDialogAdapter(activity, options));
        // Kept final so a row click can close it.
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(list).show();
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View row) {
                        // A row being laid out or removed has no adapter position, so such a click
                        // is ignored instead of indexing options with -1.
                        int position = list.getChildAdapterPosition(row);
                        if (position != RecyclerView.NO_POSITION) {
                            // The option's name serves as both the shown text and the sent value.
                            String name = options.get(position).getName();
                            show(target, name, name);
                            dialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Cleared on detach; the listener is set again each time a recycled row is
                // attached.
                view.setOnClickListener(null);
            }
        });
    }

    static void pickDateTime(final Activity activity, final TView target) {
        // Starts at the current time, so both dialogs open on now, and the picked date keeps the
        // current hour until a time is set.
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // month is zero-based as DatePicker delivers it, which is what Calendar.set
                // expects.
                c.set(year, month, day);
                // The time dialog opens only after a date is set and uses a 12-hour view.
                // Cancelling either dialog leaves the target unchanged.
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        c.set(Calendar.HOUR_OF_DAY, hour);
                        c.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed, so picking 2:30 pm yields a value ending in
                        // "14:30:00" in the server form.
                        c.set(Calendar.SECOND, 0);
                        showDateTime(target, new SimpleDateFormat(DateFormate.SERVER_DATE_TIME, Locale.ENGLISH).format(c.getTime()));
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    static void showDateTime(TView target, String serverDateTime) {
        // The text comes from formateServerDate, which yields "" for an unreadable value, while
        // the tag keeps the server form.
        show(target, DateFormate.formateServerDate(serverDateTime), serverDateTime);
    }

    static void pickApprovedStatus(Activity activity, final TView target) {
        new AlertDialog.Builder(activity).setItems(new String[]{P.Lng("TXT_APPROVED"), P.Lng("TXT_PENDING")},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The first item, approved, maps to "1", and the second, pending, maps to
                        // "0".
                        showApprovedStatus(target, which == 0 ? "1" : "0");
                    }
                }).show();
    }

    static void showApprovedStatus(TView target, String status) {
        // Any status other than "1", null included, is labelled pending, but the tag keeps the
        // status exactly as given.
        show(target, P.Lng("1".equals(status) ? "TXT_APPROVED" : "TXT_PENDING"), status);
    }

    /** The answer to a saved form: closes it with the server's message on 1001, else shows the message. */
    static Callback<SaveExpenseH> closeWhenSaved(final Activity activity, final ProgressDialog dialog) {
        return new Callback<SaveExpenseH>() {
            @Override
            public void success(SaveExpenseH res, Response response) {
                // Dismissed before either branch, so the ProgressDialog never outlives the answer.
                dialog.dismiss();
                if (res.getCode() == 1001) {
                    Toast.makeText(activity, res.getMessage(), Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    P.showDialog(activity, res.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a network failure, passes the connection-error text to P.showDialog and
                // leaves the form open, so the entries can be sent again.
                dialog.dismiss();
                P.showDialog(activity, P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
            }
        };
    }
}
