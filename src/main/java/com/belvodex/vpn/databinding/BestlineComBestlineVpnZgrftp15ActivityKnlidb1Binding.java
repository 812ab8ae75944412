/*
 * Pairs one layout resource with a typed holder for its root LinearLayout and the tv_text
 * TextView. Callers use inflate for a fresh tree or bind for an existing one. Both end in the same
 * lookup, which either returns the holder or throws.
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

public final class BestlineComBestlineVpnZgrftp15ActivityKnlidb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null, because the constructor runs only after the lookup in bind has found it.
   */
  @NonNull
  public final TextView tvText;

  private BestlineComBestlineVpnZgrftp15ActivityKnlidb1Binding(@NonNull LinearLayout rootView,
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
  public static BestlineComBestlineVpnZgrftp15ActivityKnlidb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestlineComBestlineVpnZgrftp15ActivityKnlidb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, so bind
    // always receives the tree it expects whether or not attaching follows.
    View root = inflater.inflate(R.layout.bestline_com_belvodex_vpn_zgrftp15_activity_knlidb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestlineComBestlineVpnZgrftp15ActivityKnlidb1Binding bind(@NonNull View rootView) {
    // Breaking out of the block leads to the missing-view error below.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new BestlineComBestlineVpnZgrftp15ActivityKnlidb1Binding((LinearLayout) rootView,
          tvText);
    }
    // getResourceName turns the numeric id into its package:id/tv_text form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
