package butterknife.internal;

import android.view.View;

/** The checked-in bindings call these; ButterKnife 8.8.1 has them in {@link Utils}. */
public final class Utils_2 {
  private Utils_2() {
  }

  public static View findRequiredView(View source, int id, String who) {
    return Utils.findRequiredView(source, id, who);
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return Utils.findRequiredViewAsType(source, id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    return Utils.castView(view, id, who, cls);
  }
}
