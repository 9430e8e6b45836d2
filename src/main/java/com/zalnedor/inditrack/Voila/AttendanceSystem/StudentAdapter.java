/*
 * Binds a list of jobs to rows of the row_student layout, one row per element, showing each one's
 * name, stop and status text. The list is stored as passed, so the caller's later changes appear
 * only when the adapter is told to rebind.
 */
package com.zalnedor.inditrack.Voila.AttendanceSystem;

import MYView.TView;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.Voila.JobRoomDatabase.JobTable;

import java.util.List;

/** The route's students: name, stop and attendance status. */
public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.Holder> {
    private final Activity activity;
    private final List<JobTable> list;

    public StudentAdapter(Activity activity, List<JobTable> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_student, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JobTable job = list.get(position);
        holder.name.setText(job.name);
        holder.stop.setText(job.stoppageName);
        // The status is shown as stored, for example PENDING, RUNNING or COMPLETED.
        holder.status.setText(job.status);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding only sets their text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TView name;
        final TView stop;
        final TView status;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.studentName);
            stop = view.findViewById(R.id.studentStop);
            status = view.findViewById(R.id.studentStatus);
        }
    }
}
