/*
 * Finds the nearest LinearLayout ancestor of a view, returning null for a null view or when none
 * exists.
 */
package com.teltetor.common.utils;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

public class ViewUtils {
  @Nullable
  public static LinearLayout getLinearLayoutParent(@Nullable View view) {
    LinearLayout result = null;

    if (view != null) {
      ViewParent parent = view.getParent();
      // The view itself is never checked; the search starts at its parent.
      while (parent != null && !(parent instanceof LinearLayout)) {
        parent = parent.getParent();
      }

      if (parent != null) {
        result = (LinearLayout) parent;
      }
    }

    return result;
  }
}
