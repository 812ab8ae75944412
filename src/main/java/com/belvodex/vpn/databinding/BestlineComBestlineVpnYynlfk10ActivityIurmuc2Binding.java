/*
 * Looks up the text view under a layout's LinearLayout root once and keeps both in final fields
 * for callers. The single-argument inflate delegates with no parent, the three-argument one
 * inflates and optionally attaches, and both finish in bind.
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

public final class BestlineComBestlineVpnYynlfk10ActivityIurmuc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private BestlineComBestlineVpnYynlfk10ActivityIurmuc2Binding(@NonNull LinearLayout rootView,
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
  public static BestlineComBestlineVpnYynlfk10ActivityIurmuc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestlineComBestlineVpnYynlfk10ActivityIurmuc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root instead of the parent, so the later
    // cast and lookup act on the right view.
    View root = inflater.inflate(R.layout.bestline_com_belvodex_vpn_yynlfk10_activity_iurmuc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestlineComBestlineVpnYynlfk10ActivityIurmuc2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the label skips the constructor call, so no instance is ever built with a
    // null text view.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new BestlineComBestlineVpnYynlfk10ActivityIurmuc2Binding((LinearLayout) rootView, tvText);
    }
    // The ID is resolved to its resource name so the failure names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
