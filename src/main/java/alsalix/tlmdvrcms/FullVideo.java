/*
 * Shows one DVR channel full screen in a window with no title. onResume points the shared
 * CommonData slot for the window index at this screen's image view, clears that slot's bitmap and
 * starts playback. onPause stops that window, so the stream runs only while the screen is visible.
 */
package alsalix.tlmdvrcms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalnedor.inditrack.R;

import datastruct.CommonData;

/** One DVR channel (CHANNEL, window WND, DEVICEID) full screen while shown; stopped when left. */
public class FullVideo extends AppCompatActivity {
    private ImageView fullImage;
    private String deviceId;
    private int channel;
    private int wnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_video);
        fullImage = (ImageView) findViewById(R.id.fullImage);

        Bundle extras = getIntent().getExtras();
        deviceId = extras.getString("DEVICEID");
        // CHANNEL and WND must be decimal text; anything else throws NumberFormatException and the
        // activity fails to start.
        channel = Integer.parseInt(extras.getString("CHANNEL"));
        wnd = Integer.parseInt(extras.getString("WND"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonData.mImageView[wnd] = fullImage;
        CommonData.bm[wnd] = null;
        // A non-zero result is taken as failure and is only reported with a toast.
        if (CommonData.dvrclient.PlayVideo(deviceId, (short) channel, wnd) != 0) {
            Toast.makeText(this, "Streaming not available right now.Try Again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonData.dvrclient.StopVideo(wnd);
    }
}
