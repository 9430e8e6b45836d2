/*
 * A text view that adds nothing; its two constructors forward the context and layout attributes to
 * the compat base.
 */
package MYView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** The app's text view. */
public class TView extends AppCompatTextView {
    public TView(Context context) {
        super(context);
    }

    public TView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
