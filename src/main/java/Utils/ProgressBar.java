/*
 * Wraps a non-cancellable, indeterminate dialog whose message comes from the app's language texts.
 * Each getInsatnce call builds a new dialog, so callers must hide the same instance they showed.
 */
package Utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.zalnedor.inditrack.R;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.utils.P;

/** A waiting dialog shown while a request runs. */
public class ProgressBar {
    private final ProgressDialog dialog;

    private ProgressBar(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(P.Lng("WAIT"));
        dialog.setCancelable(false);
        dialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.rotate));
    }

    public static ProgressBar getInsatnce(Context context) {
        return new ProgressBar(context);
    }

    public void showProgress() {
        dialog.show();
    }

    public void hideProgress() {
        // Dismissing only while showing makes a second hide call harmless.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
