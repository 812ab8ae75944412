/*
 * Binds a plan item layout whose ConstraintLayout root is also exposed as mtBuy, along with old
 * price, current price, discount and title text views. inflate builds the layout and hands the
 * root to bind. bind casts the root, looks up the four texts in order and builds the binding, or
 * throws naming the first missing one.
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

public final class VPlanLayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout mtBuy;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvSubDiscount;

  @NonNull
  public final TextView tvTitle;

  private VPlanLayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mtBuy,
      @NonNull TextView oldPrice, @NonNull TextView tvCurrentPrice, @NonNull TextView tvSubDiscount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mtBuy = mtBuy;
    this.oldPrice = oldPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvSubDiscount = tvSubDiscount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VPlanLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VPlanLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only. Attachment happens through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.v_plan_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VPlanLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any id is assigned. A root that is not a ConstraintLayout
    // therefore fails with ClassCastException and never reaches the error path, where id would be
    // unset.
    missingId: {
      // The root view doubles as the buy button.
      ConstraintLayout mtBuy = (ConstraintLayout) rootView;

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_sub_discount;
      TextView tvSubDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDiscount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VPlanLayoutItemBinding((ConstraintLayout) rootView, mtBuy, oldPrice, tvCurrentPrice,
          tvSubDiscount, tvTitle);
    }
    // Example: if tv_current_price is missing, old_price is found first, and the message ends with
    // tv_current_price's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
