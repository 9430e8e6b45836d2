/*
 * Shows the current month's attendance as a list. onCreateView inflates the layout, wires row
 * clicks and starts the request straight away. The reply either fills the list through DaysAdapter
 * or puts the server's message or a connection error in the nodata text. pdialog is shared between
 * the request and both callbacks, and dismissDialog nulls it so a second dismiss does nothing. A
 * row click hands that row's date, route association id and day to AttenMonthDetails.
 */
package com.zalnedor.inditrack.Attendance;

import Utils.DateFormate;
import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Monthly attendance tab: this month's attendance days, one row per day and route; a row opens AttenMonthDetails. */
public class Attendance_main extends Fragment {
  private ListView listView;
  private TextView monthTitle, nodata;
  /**
   * Null whenever no request is waiting.
   */
  private ProgressDialog pdialog;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.attendance_monthly, container, false);
    listView = (ListView) view.findViewById(R.id.lvmonthly);
    monthTitle = (TextView) view.findViewById(R.id.tvmonth);
    nodata = (TextView) view.findViewById(R.id.tvmonthnodata);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the DaysAdapter set by getMonthly, so every row holds a
        // MonthlyAttendanceD.
        MonthlyAttendanceD day = (MonthlyAttendanceD) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), AttenMonthDetails.class);
        intent.putExtra("date", day.getDate());
        intent.putExtra("routeAssociationId", day.getRouteAssociationId());
        intent.putExtra("day", day.getDay());
        startActivity(intent);
      }
    });
    getMonthly();
    return view;
  }

  private void getMonthly() {
    // One Date feeds both the title and the request, so the two always name the same month. The
    // title gets the full month name and a four-digit year, while the request gets the year, a
    // dash and a two-digit month.
    Date month = new Date();
    monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month));
    pdialog = P.getDialog(getActivity());
    String accountID = new SessionPraference(getActivity()).get("accountID");
    String monthToSend = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(month);
    GlobalApp.getRestService().getAttendanceMonthly(accountID, monthToSend, new Callback<MonthlyAttendanceH>() {
      @Override
      public void success(MonthlyAttendanceH monthlyAttendanceH, Response response) {
        // The dialog is dismissed before the view check, so it closes even if the tab was left.
        dismissDialog();
        // A reply that arrives after the tab was left changes nothing.
        if (getView() == null) {
          return;
        }
        // 1001 is the only code treated as success; any other code shows the server's message
        // instead.
        if (monthlyAttendanceH.getCode() == 1001) {
          nodata.setVisibility(View.GONE);
          listView.setAdapter(new DaysAdapter(getActivity(), monthlyAttendanceH.getData()));
        } else {
          // Dropping the adapter removes rows left over from an earlier load so they don't sit
          // under the message.
          listView.setAdapter(null);
          nodata.setVisibility(View.VISIBLE);
          nodata.setText(monthlyAttendanceH.getMessage());
        }
      }

      @Override
      public void failure(RetrofitError error) {
        dismissDialog();
        if (getView() == null) {
          return;
        }
        listView.setAdapter(null);
        nodata.setVisibility(View.VISIBLE);
        nodata.setText(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
      }
    });
  }

  private void dismissDialog() {
    if (pdialog != null) {
      pdialog.dismiss();
      pdialog = null;
    }
  }

  /**
   * Passing tvmonthday as the text view id makes ArrayAdapter write each item's toString there
   * first; getView then writes over it.
   */
  private static class DaysAdapter extends ArrayAdapter<MonthlyAttendanceD> {
    DaysAdapter(Context context, List<MonthlyAttendanceD> list) {
      super(context, R.layout.item_attendance_monthly, R.id.tvmonthday, list);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
      // super.getView reuses convertView when given, otherwise it inflates
      // item_attendance_monthly.
      View view = super.getView(position, convertView, parent);
      // The row shows the date from DateFormate.format_Date, two spaces and the day, with the
      // route name in the second text.
      MonthlyAttendanceD day = getItem(position);
      ((TextView) view.findViewById(R.id.tvmonthday)).setText(DateFormate.format_Date(day.getDate()) + "  " + day.getDay());
      ((TextView) view.findViewById(R.id.tvmonthroute)).setText(day.getRouteName());
      return view;
    }
  }
}
