/*
 * Runs as a started service that sends the offline queue to the server one record at a time. Each
 * start begins a chain unless one is already running. The chain reads the queue, uploads its head
 * and, on success, deletes that row and repeats. The service stops when the queue is empty or a
 * call fails.
 */
package com.zalnedor.inditrack.Voila.AttendanceSystem;

import Utils.DateFormate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalnedor.inditrack.GlobalApp;
import com.zalnedor.inditrack.Voila.JobRoomDatabase.JobTable;
import com.zalnedor.inditrack.Voila.Pojo.HJobHist;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** Uploads the queued punches oldest first; an answered one leaves the queue, a failure keeps the rest. */
public class UpdateAttendanceService extends Service {
    private boolean uploading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag keeps a second start from launching a parallel chain that would upload the same
        // head record twice.
        if (!uploading) {
            uploadNext();
        }
        return START_NOT_STICKY;
    }

    private void uploadNext() {
        final DbAttentContoller database = DbAttentContoller.getInstance(this);
        List<JobTable> queue = database.getOfflineRecords();
        if (queue.isEmpty()) {
            uploading = false;
            stopSelf();
            return;
        }
        uploading = true;
        final JobTable record = queue.get(0);
        // The stored millisecond time is formatted with the server's pattern in an English locale,
        // so the text does not follow the device language.
        String time = new SimpleDateFormat(DateFormate.SERVER_DATE_TIME, Locale.ENGLISH).format(new Date(record.time));
        GlobalApp.getRestService().uploadAttendance(record.jobID, record.routePlanID, record.tagKey, record.status,
                String.valueOf(record.latitude), String.valueOf(record.longitude), time, new Callback<HJobHist>() {
                    @Override
                    public void success(HJobHist answer, Response response) {
                        database.deleteOfflineRecord(record.id);
                        uploadNext();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The failed record stays at the head of the queue and is sent first on
                        // the next start.
                        uploading = false;
                        stopSelf();
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
