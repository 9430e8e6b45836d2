/*
 * A check box that only passes its context and layout attributes up to the compat base and adds no
 * behaviour.
 */
package MYView;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/** The app's check box. */
public class CKView extends AppCompatCheckBox {
    public CKView(Context context) {
        super(context);
    }

    public CKView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
