// Stands in for ShowcaseView's GuideView (smartdevelop.ir.eram:showcaseviewlib), which is not served. The app only
// declares fields of GuideView and GuideView.Builder, so the types are all there is.
package smartdevelop.ir.eram.showcaseviewlib;

import android.content.Context;
import android.widget.FrameLayout;

public class GuideView extends FrameLayout {
    public GuideView(Context context) {
        super(context);
    }

    public static class Builder {
    }
}
