package com.belvodex.vpn.dialog.time;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import fentemex.InterstitialManager;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.cloud.CloudConfigManager;
import com.belvodex.vpn.dialog.base.BaseFullScreenDialogFragment;
import com.belvodex.vpn.VpnState;
import com.belvodex.vpn.vip.VipManager;

import selbenia.TimeFormatter;

public class TimeUnFinishVideoDialogFragment extends BaseFullScreenDialogFragment implements View.OnClickListener {

  private TextView mTvUnFinishSecTitle, mTvUnFinishDesc, mTvTimeBtn;
  private static TimeUnFinishVideoDialogFragment timeUnFinishVideoDialogFragment;

  private void initUI() {
    mTvUnFinishSecTitle = getView().findViewById(R.id.tv_get_time_sec_title);
    mTvUnFinishDesc = getView().findViewById(R.id.tv_un_finish_desc);
    mTvTimeBtn = getView().findViewById(R.id.tv_un_finish_time_btn);
    getView().findViewById(R.id.iv_un_finish_close).setOnClickListener(this);
    getView().findViewById(R.id.rl_un_finish_btn).setOnClickListener(this);
  }

  /**
   * The previous dialog is dismissed before a new one is shown. The static field then points at
   * the new one.
   */
  public static void showUnFinishVideoDialogFragment(FragmentActivity activity) {
    if (timeUnFinishVideoDialogFragment != null) {
      timeUnFinishVideoDialogFragment.dismiss();
    }
    timeUnFinishVideoDialogFragment = new TimeUnFinishVideoDialogFragment();
    timeUnFinishVideoDialogFragment.show(activity.getSupportFragmentManager(), "");
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initUI();
    initData();
    // Set here, not in the show method, so the close icon and the button are the only ways out.
    this.setCancelable(false);
  }

  private void initData() {
    int timeVideoSec = CloudConfigManager.getInstance().getConfig().getVpnTimeVideoSec();
    // The title shows the same 1200 that addTime grants below; change both together.
    mTvUnFinishSecTitle.setText("+" + TimeFormatter.formatSeconds(1200));
    mTvTimeBtn.setText("+" + TimeFormatter.formatSeconds(timeVideoSec));
    mTvUnFinishDesc.setText(Html.fromHtml(getContext().getResources().getString(R.string.dialog_credit_tips_body, TimeFormatter.formatSeconds(timeVideoSec))));
    // Time is added when the view is set up, not on a click, so it is granted whether the user
    // closes or retries. It runs each time onActivityCreated does.
    VipManager.getInstance().addTime(1200L);
  }


  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_un_finish_close) {
      InterstitialManager.show(getActivity(), "ad_scenes_un_finish", null);
      dismiss();
    } else if (id == R.id.rl_un_finish_btn) {
      // Restarts with the current activity's class, so getActivity must be non-null here. dismiss
      // follows the restart call.
      VpnState.restart(getActivity(), getActivity().getClass());
      dismiss();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    return inflater.inflate(R.layout.dialog_get_time_video_un_finish, container);
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);

  }
}
