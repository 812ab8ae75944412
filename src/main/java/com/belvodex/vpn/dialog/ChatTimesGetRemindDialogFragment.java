/*
 * Shows a full-screen reminder dialog whose one button dismisses it. Each dismissal shows the
 * chat-times interstitial ad, but only if the fragment still has an activity. A static field keeps
 * the last instance, so each new show first dismisses the previous one. Once the view exists, the
 * interstitial scene named ad_scene_credit_dialog is reloaded, which is a different scene from the
 * one shown on dismiss.
 */
package com.belvodex.vpn.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import fentemex.InterstitialManager;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.dialog.base.BaseFullScreenDialogFragment;

public class ChatTimesGetRemindDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

  private View mPointBtnTv;
  /**
   * The last instance shown, which showChatTimesGetRemindDialogFragment dismisses and replaces.
   */
  private static ChatTimesGetRemindDialogFragment fragment;

  private void initUI() {
    // getView() is only non-null after onCreateView has returned, so this must run from
    // onViewCreated or later.
    mPointBtnTv = getView().findViewById(R.id.ll_chat_remind_btn);
    mPointBtnTv.setOnClickListener(this);
  }

  public static ChatTimesGetRemindDialogFragment showChatTimesGetRemindDialogFragment(
      FragmentManager manager) {
    if (fragment != null) {
      fragment.dismiss();
      fragment = null;
    }
    fragment = new ChatTimesGetRemindDialogFragment();
    fragment.show(manager, ChatTimesGetRemindDialogFragment.class.getSimpleName());
    // Back presses and outside taps can also close the dialog, and they still reach onDismiss and
    // its ad.
    fragment.setCancelable(true);
    return fragment;
  }

  private void initData() {
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();

    if (id == R.id.ll_chat_remind_btn) {
      dismiss();
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.dialog_get_chat_times_remind, container);
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    // By the time onDismiss runs, the fragment may already be detached, so the ad is skipped when
    // there is no activity.
    if (getActivity() != null) {
      InterstitialManager.show(getActivity(), "ad_scenes_with_chat_times", null);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initUI();
    initData();
    InterstitialManager.reload(view.getContext(), "ad_scene_credit_dialog");
  }
}
