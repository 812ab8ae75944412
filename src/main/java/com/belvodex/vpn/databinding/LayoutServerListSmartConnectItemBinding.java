/*
 * Holds the two views of the smart-connect row in the server list, a divider and a text view,
 * bound once so callers skip id lookups. inflate creates the layout and passes it to bind. bind
 * finds both children, casts the root to ConstraintLayout and builds the binding, or throws naming
 * the first missing id.
 */
package com.belvodex.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvodex.master.unblock.proxy.R;

public final class LayoutServerListSmartConnectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View serverHeaderDivider;

  @NonNull
  public final TextView serverSmartContainer;

  private LayoutServerListSmartConnectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View serverHeaderDivider, @NonNull TextView serverSmartContainer) {
    this.rootView = rootView;
    this.serverHeaderDivider = serverHeaderDivider;
    this.serverSmartContainer = serverSmartContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServerListSmartConnectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params, and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServerListSmartConnectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Adding to it is done separately below,
    // so bind always receives the row root itself, not the parent the inflater would return with
    // attachToRoot true.
    View root = inflater.inflate(R.layout.layout_server_list_smart_connect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServerListSmartConnectItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and id is updated before each, so the error names the first
      // absent child.
      id = R.id.server_header_divider;
      View serverHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (serverHeaderDivider == null) {
        break missingId;
      }

      id = R.id.server_smart_container;
      TextView serverSmartContainer = ViewBindings.findChildViewById(rootView, id);
      if (serverSmartContainer == null) {
        break missingId;
      }

      return new LayoutServerListSmartConnectItemBinding((ConstraintLayout) rootView,
          serverHeaderDivider, serverSmartContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
