package com.belvodex.vpn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import fentemex.RewardedManager;

import bunkhouse.VipServerHelper;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.belvodex.vpn.VpnState;
import com.bribeza.base.util.ToastUtil;

/**
 * Offers a rewarded video that unlocks a VIP server before connecting, and falls back to loading
 * the ad when none is ready.
 */
public class PreConnectVipServerDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

  private ConstraintLayout mTvActionBtn;
  private static PreConnectVipServerDialogFragment fragment;
  private View mView;
  private Context mContext;

  /**
   * Needs initView to run first, since mTvActionBtn is null until it is looked up.
   */
  private void initEvent() {
    mView.findViewById(R.id.iv_un_finish_close).setOnClickListener(this);
    mTvActionBtn.setOnClickListener(this);
  }

  private void initView() {
    mTvActionBtn = mView.findViewById(R.id.dialog_watch_video_now_again_desc);
    TextView tv_desc = mView.findViewById(R.id.tv_vip_pre_connect_info);
    tv_desc.setText(Html.fromHtml(getString(R.string.dialog_result_ads_watch_pre_connect_vip)));
  }

  public static PreConnectVipServerDialogFragment show(FragmentManager manager) {
    if (fragment != null) {
      fragment.dismiss();
      fragment = null;
    }
    fragment = new PreConnectVipServerDialogFragment();
    fragment.show(manager, PreConnectVipServerDialogFragment.class.getSimpleName());
    return fragment;
  }

  /**
   * mView is set in onCreateView, which runs before this, so the lookups in initView find the
   * inflated layout.
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initView();
    initEvent();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();

    if (id == R.id.iv_un_finish_close) {
      dismiss();
    } else if (id == R.id.dialog_watch_video_now_again_desc) {
      // When no ad is ready, a load is started and a toast shown. Nothing unlocks, so the user has
      // to tap again once it has loaded.
      if (RewardedManager.isAnyReady(getContext())) {
        // The host activity must be an AppCompatActivity or this cast throws.
        RewardedManager.show(
            (AppCompatActivity) getActivity(), "ad_scenes_unblock_vip_server",
            (rewarded, useType, payload, activity) -> {
              if (rewarded) {
                VipServerHelper.unlockPreConnect(getContext());
              }
              // Set on every callback, so a run without reward clears the flag instead of leaving
              // an earlier true.
              VpnState.vipServerUnlocked = rewarded;
            }, null);
        // Set as soon as the ad is shown, before the callback reports any result.
        VpnState.pendingPreConnect = true;
      } else {
        RewardedManager.preloadIfNeeded(getActivity(), "ad_scenes_pre_connect");
        ToastUtil.show(R.string.video_ads_is_loading_txt);
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Keeps the first inflater context; later calls do not replace it.
    if (mContext == null) {
      mContext = inflater.getContext();
    }
    mView = inflater.inflate(R.layout.dialog_pre_connect_vip_video, container);
    return mView;
  }

}
