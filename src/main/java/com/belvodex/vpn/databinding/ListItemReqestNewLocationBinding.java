/*
 * Binds the single region-name text view of the new-location request list row. Both inflate
 * overloads end in bind, which finds that text view under the root, casts the root to LinearLayout
 * and returns the binding, or throws when the text view is absent.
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

public final class ListItemReqestNewLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requestNewLocationItemRegionNameTv;

  private ListItemReqestNewLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requestNewLocationItemRegionNameTv) {
    this.rootView = rootView;
    this.requestNewLocationItemRegionNameTv = requestNewLocationItemRegionNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReqestNewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReqestNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With a parent, the root still takes its layout params from it,
    // and addView attaches it only when asked. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.list_item_reqest_new_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReqestNewLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.request_new_location_item_region_name_tv;
      TextView requestNewLocationItemRegionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (requestNewLocationItemRegionNameTv == null) {
        break missingId;
      }

      return new ListItemReqestNewLocationBinding((LinearLayout) rootView,
          requestNewLocationItemRegionNameTv);
    }
    // Only reached through the break, so id holds the text view's id, and that id's resource name
    // is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
