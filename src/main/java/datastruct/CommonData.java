package datastruct;

import android.graphics.Bitmap;
import android.widget.ImageView;

import dvrsdk.DVRClient;

/** What the DVR screens share: the SDK client, and per video window its view and last frame. */
public class CommonData {
    public static DVRClient dvrclient = new DVRClient();
    public static ImageView[] mImageView = new ImageView[4];
    public static Bitmap[] bm = new Bitmap[4];
}
