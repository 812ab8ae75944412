/*
 * Shows a dialog-style screen telling the user whether the VPN is connected or stopped, based on
 * ConnectState when the screen is created. launch starts it from an Application context, onCreate
 * sets the window flag and layout, and updateStatusViews fills the message and button. The button
 * shows an interstitial through showOrFallback and then closes the screen; back does nothing.
 */
package com.telsavio.handler.hotsplash;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telsavio.handler.ConnectState;
import com.telsavio.handler.HotSplashConfig;
import com.belvodex.master.unblock.proxy.R;

public class VpnRunningHintDialogActivity extends Activity {

    public static void launch(Application application) {
        try {
            Intent intent = new Intent(application.getApplicationContext(), VpnRunningHintDialogActivity.class);
            // NEW_TASK is needed because the start comes from an Application context; failures are
            // only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateStatusViews() {
        final TextView msgView = findViewById(R.id.dialog_vpn_running_status_start_msg);
        final TextView btnView = findViewById(R.id.dialog_vpn_running_status_start_btn);
        // The default or configured layout must contain both ids, or the missing view is null and
        // this call throws.
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty scene name is passed here, unlike the named scene used by the splash
                // page.
                fentemex.InterstitialManager.showOrFallback(VpnRunningHintDialogActivity.this, "", null);
                finish();
            }
        });
        // State is read once when the screen is created; a change while it is open does not update
        // the texts.
        if (ConnectState.isConnected()) {
            // The app name is passed as the format argument of the chosen message string.
            msgView.setText(String.format(getResources().getString(R.string.dialog_switch_msg_connected), getResources().getString(R.string.app_name_str)));
            btnView.setText(R.string.dialog_switch_btn_connected);
        } else {
            msgView.setText(String.format(getResources().getString(R.string.dialog_switch_msg_stopped), getResources().getString(R.string.app_name_str)));
            btnView.setText(R.string.dialog_switch_btn_stopped);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent status bar lets the layout draw behind it.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // An id of zero or less means none was configured, so the bundled dialog layout is used.
        if (HotSplashConfig.dialogLayoutRes > 0) {
            setContentView(HotSplashConfig.dialogLayoutRes);
        } else {
            setContentView(R.layout.dialog_vpn_running_hint);
        }
        updateStatusViews();
    }

    @Override
    public void onBackPressed() {
    }
}
