// Stand-in for the ButterKnife library (the served versions can't bind both binder forms): only what this app calls.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

/** View look-ups used by the generated X_ViewBinding classes; `who` names the field or method. */
public final class Utils {
  private Utils() {}

  public static View findRequiredView(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view == null) {
      throw new IllegalStateException("Required view '" + idName(source, id) + "' with ID " + id
          + " for " + who + " was not found in the layout.");
    }
    return view;
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    try {
      return cls.cast(view);
    } catch (ClassCastException e) {
      throw wrongType(view, id, who, view.getClass().getName() + " is not a " + cls.getName(), e);
    }
  }

  public static IllegalStateException wrongType(View view, int id, String who, String detail,
      ClassCastException cause) {
    IllegalStateException e = new IllegalStateException("View '" + idName(view, id) + "' with ID "
        + id + " for " + who + " has the wrong type: " + detail);
    e.initCause(cause);
    return e;
  }

  static String idName(View view, int id) {
    try {
      return view.getResources().getResourceEntryName(id);
    } catch (Resources.NotFoundException e) {
      return String.valueOf(id);
    }
  }
}
