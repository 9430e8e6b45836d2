/*
 * Shows the list of attendance events for one date and route, in the timeline style of
 * AdapterAttndMonthDetails. onCreate binds the views, reads the "date", "routeAssociationId" and
 * "day" intent extras, fills the toolbar title and subtitle, and then starts getDetails.
 * getDetails shows a blocking progress dialog and calls the REST service. Its callback dismisses
 * the dialog, then either swaps in the returned list and a fresh adapter, or shows the no-data
 * text.
 */
package com.zalnedor.inditrack.Attendance;

import Utils.DateFormate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AttenMonthDetails extends AppCompatActivity {

  private ImageView back;
  private TextView tooltitle,toolSubtitle;
  /**
   * Starts empty and is replaced, not filled, by the list in a successful response.
   */
  private List<MonthlyAttenDetailPojoD> list;
  private TextView nodata;
  private RecyclerView recycleView;
  private ProgressDialog dialog;
  private String date,routeid;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_attn_month_detail);
    list=new ArrayList<>();
    // The views must be found before the listener and toolbar texts below are set on them.
    initViews();
    Intent intent=getIntent();
    date=intent.getStringExtra("date");
    // date and routeid are fields so the callback-driven request in getDetails can read them after
    // onCreate.
    routeid=intent.getStringExtra("routeAssociationId");
    String day=intent.getStringExtra("day");
    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // The date extra is shown through DateFormate.format_Date, while the raw string is what gets
    // sent to the server.
    tooltitle.setText(DateFormate.format_Date(date));
    toolSubtitle.setText(day);
    getDetails();
  }

  private void initViews() {
    recycleView=(RecyclerView)findViewById(R.id.rv);
    back=(ImageView)findViewById(R.id.back);
    tooltitle=(TextView) findViewById(R.id.tooltitle);
    toolSubtitle=(TextView)findViewById(R.id.toolsubtitle);
    nodata=(TextView)findViewById(R.id.tvnodata);
  }

  private void setAdapter() {
    // A new adapter is built over the current list on each call. Because success replaces the list
    // reference, an adapter made earlier would still point at the old list.
    recycleView.setLayoutManager(new LinearLayoutManager(AttenMonthDetails.this));
    AdapterAttndMonthDetails monthDetails=new AdapterAttndMonthDetails(AttenMonthDetails.this,list);
    recycleView.setAdapter(monthDetails);
  }

  private void getDetails() {
    showdilog();
    GlobalApp.getRestService().getAttendanceMonthlyDetails(date, routeid, new Callback<MonthlyAttenDetailPojoH>() {
      @Override
      public void success(MonthlyAttenDetailPojoH detailPojoH, Response response) {
        // Clearing the field after dismissing means a later callback finds null and does not
        // dismiss the same dialog twice.
        if (dialog!=null){
          dialog.dismiss();
          dialog=null;
          }

          // 1001 is the only code treated as success. Any other code removes the adapter so stale
          // rows are not left under the no-data text.
          if (detailPojoH.getCode()==1001){
            nodata.setVisibility(View.GONE);
            list=detailPojoH.getData();
            setAdapter();
          }else {
           recycleView.setAdapter(null);
            nodata.setVisibility(View.VISIBLE);
          }
      }

      @Override
      public void failure(RetrofitError error) {
        if (dialog!=null){
          dialog.dismiss();
          dialog=null;
        }
        Toast.makeText(AttenMonthDetails.this, "Connection error", Toast.LENGTH_SHORT).show();
        nodata.setVisibility(View.VISIBLE);
      }
    });

    }
  void showdilog() {
    // The dialog cannot be cancelled by the user, so only the success or failure callback closes
    // it.
    dialog = new ProgressDialog(this);
    dialog.setMessage(P.Lng("WAIT"));
    dialog.setCancelable(false);
    Drawable drawable = getResources().getDrawable(R.drawable.rotate);
    dialog.setIndeterminateDrawable(drawable);
    dialog.show();
  }
}
