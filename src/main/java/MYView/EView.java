/*
 * A text field with no behaviour of its own; both constructors hand their arguments straight to
 * the compat base.
 */
package MYView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** The app's text field. */
public class EView extends AppCompatEditText {
    public EView(Context context) {
        super(context);
    }

    public EView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
