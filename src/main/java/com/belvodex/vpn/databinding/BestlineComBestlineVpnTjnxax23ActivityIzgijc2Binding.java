/*
 * Gives code typed fields for the layout inflated below, its root LinearLayout and the TextView
 * tv_text. inflate creates the tree and may attach it, then passes its root to bind, the only
 * place that looks up the child and calls the private constructor.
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

public final class BestlineComBestlineVpnTjnxax23ActivityIzgijc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set only by the constructor, which bind calls after confirming the view exists.
   */
  @NonNull
  public final TextView tvText;

  private BestlineComBestlineVpnTjnxax23ActivityIzgijc2Binding(@NonNull LinearLayout rootView,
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
  public static BestlineComBestlineVpnTjnxax23ActivityIzgijc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestlineComBestlineVpnTjnxax23ActivityIzgijc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build layout params for the root; addView below runs only when
    // attachToParent is true and then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.bestline_com_belvodex_vpn_tjnxax23_activity_izgijc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestlineComBestlineVpnTjnxax23ActivityIzgijc2Binding bind(@NonNull View rootView) {
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
    // A missing child fails here with its full resource name, such as
    // com.belvodex.master.unblock.proxy:id/tv_text, so no binding is ever built with a null field.
    if (tvText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.tv_text)));
    }
    // A root that is not a LinearLayout fails at this cast.
    return new BestlineComBestlineVpnTjnxax23ActivityIzgijc2Binding((LinearLayout) rootView, tvText);
  }
}
