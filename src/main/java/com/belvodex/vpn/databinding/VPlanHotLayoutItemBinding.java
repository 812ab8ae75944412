/*
 * Binds the views of a highlighted plan item: an icon, four text views, and a ripple-layout root
 * that also serves as the buy control. inflate builds the layout and calls bind. bind finds the
 * icon, takes the root as mtBuy, then finds the price, discount and title texts. On success it
 * returns a binding in which rootView and mtBuy are the same object. The first child not found
 * ends the search with a NullPointerException naming it.
 */
package com.belvodex.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.telsavio.telsavio.ad.ui.MaterialRippleLayout;

public final class VPlanHotLayoutItemBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same instance as rootView, so listeners or state set on one show on the other.
   */
  @NonNull
  public final MaterialRippleLayout mtBuy;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvSubDiscount;

  @NonNull
  public final TextView tvTitle;

  private VPlanHotLayoutItemBinding(@NonNull MaterialRippleLayout rootView, @NonNull ImageView icon,
      @NonNull MaterialRippleLayout mtBuy, @NonNull TextView oldPrice,
      @NonNull TextView tvCurrentPrice, @NonNull TextView tvSubDiscount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.mtBuy = mtBuy;
    this.oldPrice = oldPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvSubDiscount = tvSubDiscount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VPlanHotLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VPlanHotLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent while
    // still returning the root, which bind expects.
    View root = inflater.inflate(com.belvodex.master.unblock.proxy.R.layout.v_plan_hot_layout_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VPlanHotLayoutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root view doubles as the buy button.
      MaterialRippleLayout mtBuy = (MaterialRippleLayout) rootView;

      // id still holds the icon id here, since the root cast sets no id. If the root were not a
      // MaterialRippleLayout, the cast above would throw ClassCastException rather than the
      // missing-view error.
      id = com.belvodex.master.unblock.proxy.R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = com.belvodex.master.unblock.proxy.R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = com.belvodex.master.unblock.proxy.R.id.tv_sub_discount;
      TextView tvSubDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDiscount == null) {
        break missingId;
      }

      id = com.belvodex.master.unblock.proxy.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VPlanHotLayoutItemBinding((MaterialRippleLayout) rootView, icon, mtBuy, oldPrice,
          tvCurrentPrice, tvSubDiscount, tvTitle);
    }
    // id names the last lookup attempted, which is the missing child. For example, a missing
    // old_price gives a message naming old_price after the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
