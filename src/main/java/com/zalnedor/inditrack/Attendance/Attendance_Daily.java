/*
 * Lists attendance for the day picked on a horizontal date picker, optionally narrowed to one
 * category. Picking a date builds datetosend and calls getDailyAttendance with the current
 * categoryied. The filter button fetches categories and shows them in a chooser dialog. Choosing
 * one stores its ID, shows the filter bar and reloads, and the cross clears the ID and reloads.
 * Each request goes through showDialog, which creates pdialog, and both callbacks dismiss and
 * clear it. The callbacks check that views still exist, because a response can arrive after the
 * view is destroyed.
 */
package com.zalnedor.inditrack.Attendance;

import MYView.TView;

import PojoResponse.PojoAssignJob.PdCategoryType;
import PojoResponse.PojoAssignJob.PhCategoryType;

import Utils.DateFormate;
import Utils.SessionPraference;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.jobPlan.Assignjob.Adapter.CategoryAdapter;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.List;

import org.joda.time.DateTime;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Attendance_Daily extends Fragment implements DatePickerListener {
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.nodatafound)
  TView nodatafound;
  @BindView(R.id.datePicker)
  HorizontalPicker picker;
  @BindView(R.id.rlroutefilter)
  RelativeLayout rlroutefilter;
  @BindView(R.id.routename)
  TextView routename;
  private SessionPraference sessionPraference;
  /**
   * An empty string means no category filter; it is set in onCreateView, by a dialog choice, and
   * cleared by the cross.
   */
  String categoryied;
  private ProgressDialog pdialog;
  /**
   * Null until the first onDateSelected call; the filter and cross actions resend whatever date is
   * stored here.
   */
  String datetosend;
  Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.attendance_daily, null, false);
    // Kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, view);
    sessionPraference = new SessionPraference(getActivity());
    setHorizontalPicker();
    categoryied = "";
    return view;
  }

  private void setHorizontalPicker() {
    // The picker calls back into this fragment through onDateSelected whenever a day is chosen.
    picker.setListener(this)
      .setDays(180)
      .setOffset(176)
      .setDateSelectedColor(Color.DKGRAY)
      .setDateSelectedTextColor(Color.WHITE)
      .setMonthAndYearTextColor(Color.DKGRAY)
      .setTodayButtonTextColor(getResources().getColor(R.color.colorPrimary))
      .setTodayDateTextColor(getResources().getColor(R.color.colorPrimary))
      .setTodayDateBackgroundColor(Color.GRAY)
      .setUnselectedDayTextColor(Color.DKGRAY)
      .setDayOfWeekTextColor(Color.DKGRAY)
      .setUnselectedDayTextColor(getResources().getColor(R.color.primaryTextColor))
      .showTodayButton(true)
      .init();
    picker.setBackgroundColor(getResources().getColor(R.color.white));
    // Selecting today's date here makes the current day the initial selection.
    picker.setDate(new DateTime());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind sets the bound views to null, which is why the request callbacks check rv before
    // touching views.
    unbinder.unbind();
  }
  @Override
  public void onDateSelected(DateTime dateSelected) {
    // The selected date goes through DateFormate.dateToMonthYear and then
    // parsefullDateAttnDateWise, and that final string is both stored and sent.
    datetosend = DateFormate.parsefullDateAttnDateWise(DateFormate.dateToMonthYear(dateSelected.toDate()));
    getDailyAttendance(datetosend, categoryied, "");
  }

  private void getDailyAttendance(String datee, String categoryId, String filter) {
    showDialog();
    // The filter argument is always passed as an empty string by every caller in this fragment.
    GlobalApp.getRestService().getAttendanceDaily(datee, sessionPraference.get("accountID"), categoryId, filter, new Callback<DailyAttendanceH>() {
      @Override
      public void success(DailyAttendanceH dailyAttendanceH, Response response) {
        if (pdialog != null) {
          pdialog.dismiss();
          pdialog = null;
        }
        if (dailyAttendanceH.getCode() == 1001) {
          // rv and nodatafound are cleared together by unbind, so checking rv also guards
          // nodatafound.
          if (rv != null) {
            nodatafound.setVisibility(View.GONE);
          }
          List<DailyAttendanceD> dailyAttendanceDS = dailyAttendanceH.getData();
          // setAdapter runs its own rv check, so a late response after the view is gone does
          // nothing.
          setAdapter(dailyAttendanceDS);
        } else {
          if (rv != null) {
            rv.setAdapter(null);
            nodatafound.setVisibility(View.VISIBLE);
            // The server's message is shown as the empty-state text, so what the user reads
            // depends on the response.
            nodatafound.setText(dailyAttendanceH.getMessage());
          }
        }
      }

      @Override
      public void failure(RetrofitError error) {
        if (pdialog != null) {
          pdialog.dismiss();
          pdialog = null;
        }
        if (rv != null) {
          rv.setAdapter(null);
          nodatafound.setVisibility(View.VISIBLE);
          // Any request failure shows the same connection-error text and clears the rows.
          nodatafound.setText(P.Lng("TXT_INTERNET_CONNECTION_ERROR"));
        }
      }
    });
  }

  private void setAdapter(List<DailyAttendanceD> dailyAttendanceDS) {
    if (rv != null) {
      // A fresh layout manager and adapter are set on each response rather than updating an
      // existing adapter.
      rv.setLayoutManager(new LinearLayoutManager(getActivity()));
      AdapterAttndDaily dailyAdapter = new AdapterAttndDaily(getActivity(), dailyAttendanceDS);
      rv.setAdapter(dailyAdapter);
    }
  }

  public void selectClientType() {
    showDialog();
    GlobalApp.getRestService().selectCategory(sessionPraference.getStringData("accountID"), new Callback<PhCategoryType>() {

      @Override
      public void success(PhCategoryType category, Response response) {
        if (pdialog != null) {
          pdialog.dismiss();
          pdialog = null;
        }

        int code = category.getCode();
        if (code == 1001) {

          final List<PdCategoryType> categoryD = category.getData();
          // An empty category list opens no dialog and shows no message, so the filter button
          // appears to do nothing.
          if (categoryD.size() > 0) {
            showDialogCategory(categoryD);
          }
        } else {
          // Any code other than 1001 is reported with the no-data toast.
          Toast.makeText(getActivity(), P.Lng("NO_DATA_FOUND"), Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void failure(RetrofitError error) {
        if (pdialog != null) {
          pdialog.dismiss();
          pdialog = null;
        }

        Toast.makeText(getActivity(), P.Lng("TXT_INTERNET_CONNECTION_ERROR"), Toast.LENGTH_SHORT).show();
      }
    });
  }

  private void showDialogCategory(final List<PdCategoryType> listcategory) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    final View dialogView = inflater.inflate(R.layout.listviewcategory, null);
    dialogBuilder.setView(dialogView);
    dialogBuilder.setTitle(P.Lng("SELECT_CATEGORY"));
    final ListView listView = (ListView) dialogView.findViewById(R.id.listviewcategoryy);
    CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), listcategory);
    listView.setAdapter(categoryAdapter);
    // show() returns the dialog, which the item listener below needs so it can close it after a
    // choice.
    final AlertDialog b = dialogBuilder.show();
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        PdCategoryType category = listcategory.get(position);
        rlroutefilter.setVisibility(View.VISIBLE);
        routename.setText(category.getCategoryName());
        // The ID is stored before reloading so later date picks keep the same filter.
        categoryied = category.getCategoryID();
        getDailyAttendance(datetosend, categoryied, "");
        // The dialog closes right after the reload starts, so the progress dialog takes its place
        // on screen.
        b.dismiss();
      }
    });
  }

  @OnClick({R.id.btn_filter, R.id.imgcross})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_filter:
        selectClientType();
        break;
      case R.id.imgcross:
        // Resetting to an empty string returns to the unfiltered state that onCreateView set up.
        categoryied = "";
        rlroutefilter.setVisibility(View.GONE);
        getDailyAttendance(datetosend, categoryied, "");
        break;
    }
  }
  private void showDialog() {
    // A new dialog is created on each call and stored in pdialog, which the callbacks dismiss.
    pdialog = new ProgressDialog(getActivity());
    pdialog.setMessage(P.Lng("WAIT"));
    pdialog.setCancelable(false);
    Drawable drawable = getResources().getDrawable(R.drawable.rotate);
    pdialog.setIndeterminateDrawable(drawable);
    pdialog.show();
  }
}
