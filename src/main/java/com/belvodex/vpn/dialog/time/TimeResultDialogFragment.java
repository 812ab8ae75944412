/*
 * Shows how much VPN time was just credited, along with the remaining VIP time. The credited
 * seconds and the notification flag travel in the arguments and are read in onViewCreated before
 * the views are filled. The button dismisses the dialog. Unless the dialog came from a
 * notification, it then picks an interstitial scene by comparing the credited amount with the
 * cloud-config normal and video durations. A static field tracks the current instance; each show
 * dismisses the old one, and onDestroy clears the field.
 */
package com.belvodex.vpn.dialog.time;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import fentemex.InterstitialManager;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.belvodex.vpn.vip.VipManager;

import selbenia.TimeFormatter;

public class TimeResultDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

  private TextView mPointBtnTv;
  private TextView mPointTv;
  private long mOnceDuration; // 秒
  /**
   * Current instance; cleared in onDestroy only if it still points at this object.
   */
  private static TimeResultDialogFragment fragment;
  private TextView mTvTimeDesc;
  private boolean isFromNotify;

  private void initUI() {
    mPointBtnTv = getView().findViewById(R.id.tv_point_btn);
    mPointTv = getView().findViewById(R.id.tv_get_time);
    mTvTimeDesc = getView().findViewById(R.id.tv_vip_reward_desc);
    mPointBtnTv.setOnClickListener(this);
  }

  /**
   * Defaults isFromNotify to false, so the button can still trigger an ad.
   */
  public static TimeResultDialogFragment showTimeResultDialogFragment(
      FragmentManager manager, long pointCount) {
    return showTimeResultDialogFragment(manager, pointCount, false);
  }

  /**
   * The figures go in the arguments, so a re-created dialog keeps them. The dialog is not
   * cancelable, so only the button closes it.
   */
  public static TimeResultDialogFragment showTimeResultDialogFragment(
      FragmentManager manager, long pointCount, boolean isFromNotify) {
    if (fragment != null) {
      fragment.dismiss();
      fragment = null;
    }
    fragment = new TimeResultDialogFragment();
    Bundle args = new Bundle();
    args.putLong("once_duration", pointCount);
    args.putBoolean("is_from_notify", isFromNotify);
    fragment.setArguments(args);
    fragment.show(manager, TimeResultDialogFragment.class.getSimpleName());
    fragment.setCancelable(false);
    return fragment;
  }

  private void initData() {
    mPointBtnTv.setText(R.string.dialog_credit_get_it);
    // mOnceDuration is narrowed to int before formatting, so values above Integer.MAX_VALUE would
    // wrap.
    mPointTv.setText("+" + TimeFormatter.formatSeconds((int) mOnceDuration));
    // The value is divided by 1000 and truncated, so it is treated as milliseconds turned into
    // whole seconds; for example, 90500 becomes 90.
    long remainingTime = VipManager.getInstance().getRemainingTime() / 1000;
    String durationStr = TimeFormatter.formatDuration((int) remainingTime);
    mTvTimeDesc.setText(Html.fromHtml(getResources().getString(R.string.dialog_vpn_get_result_time_desc, durationStr)));
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();

    if (id == R.id.tv_point_btn) {
      dismiss();
      if (!isFromNotify) {
        // This is an exact match. With normal 600 and video 1800, a 600 grant shows
        // ad_scenes_get_free, 1800 shows ad_scenes_get_video, and 900 shows no ad. If both config
        // values are equal, the first branch wins.
        if (mOnceDuration == CloudConfigManager.getInstance().getConfig().getVpnTimeNormalSec()) {
          InterstitialManager.show(getActivity(), "ad_scenes_get_free", null);
        } else if (mOnceDuration == CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec()) {
          InterstitialManager.show(getActivity(), "ad_scenes_get_video", null);
        }
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.dialog_get_time_result, container);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // requireArguments throws if no arguments were set, so instances must be created through
    // showTimeResultDialogFragment.
    mOnceDuration = requireArguments().getLong("once_duration");
    isFromNotify = requireArguments().getBoolean("is_from_notify");
    initUI();
    initData();
    // Reloads the credit-dialog scene, which is not either of the scenes shown from onClick.
    InterstitialManager.reload(getContext(), "ad_scene_credit_dialog");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A dialog gone with its screen is no longer dismissed at the next show.
    if (fragment == this) {
      fragment = null;
    }
  }
}
