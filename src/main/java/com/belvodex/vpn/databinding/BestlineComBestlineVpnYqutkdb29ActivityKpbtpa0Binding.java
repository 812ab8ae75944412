/*
 * Wraps one inflated layout whose root is a LinearLayout holding a single required TextView,
 * tvText. Both inflate overloads build the view tree and pass its root to bind, which looks up
 * tvText and either returns a binding holding both views or throws.
 */
package com.belvodex.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvodex.master.unblock.proxy.R;

public final class BestlineComBestlineVpnYqutkdb29ActivityKpbtpa0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private BestlineComBestlineVpnYqutkdb29ActivityKpbtpa0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent, so the caller must still place the root in a
   * window or container.
   */
  @NonNull
  public static BestlineComBestlineVpnYqutkdb29ActivityKpbtpa0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit it; attaching is
   * done separately with addView, so a non-null parent is needed when attachToParent is true.
   */
  @NonNull
  public static BestlineComBestlineVpnYqutkdb29ActivityKpbtpa0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bestline_com_belvodex_vpn_yqutkdb29_activity_kpbtpa0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestlineComBestlineVpnYqutkdb29ActivityKpbtpa0Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the labeled block and is reported by its resource name.
    int id;
    missingId: {
      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
      if (tvText == null) {
        id = R.id.tv_text;
        break missingId;
      }

      // The cast runs only after tvText is found, so a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new BestlineComBestlineVpnYqutkdb29ActivityKpbtpa0Binding((LinearLayout) rootView, tvText);
    }
    // Turns the int ID into its full resource name, so the message names the missing view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
