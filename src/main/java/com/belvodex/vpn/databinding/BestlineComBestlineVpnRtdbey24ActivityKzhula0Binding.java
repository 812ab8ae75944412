/*
 * Holds the views of the layout inflated below: its root LinearLayout and one TextView with id
 * tv_text. Inflation and binding are split so an already inflated view can be wrapped by calling
 * bind alone.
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

public final class BestlineComBestlineVpnRtdbey24ActivityKzhula0Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private BestlineComBestlineVpnRtdbey24ActivityKzhula0Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestlineComBestlineVpnRtdbey24ActivityKzhula0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestlineComBestlineVpnRtdbey24ActivityKzhula0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the return value; the optional
    // addView then appends it as the parent's last child.
    View root = inflater.inflate(R.layout.bestline_com_belvodex_vpn_rtdbey24_activity_kzhula0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestlineComBestlineVpnRtdbey24ActivityKzhula0Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the constructor call and falls through to the error path.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new BestlineComBestlineVpnRtdbey24ActivityKzhula0Binding((LinearLayout) rootView,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
