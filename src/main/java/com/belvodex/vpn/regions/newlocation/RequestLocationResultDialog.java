/*
 * Shows a confirmation dialog naming the chosen region, with a button that closes it. showDialog
 * puts the name in the arguments bundle, and initView reads it back once the view exists. The
 * window is centered at 80% of the screen width, and its height follows the content.
 */
package com.belvodex.vpn.regions.newlocation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belvodex.master.unblock.proxy.R;

public class RequestLocationResultDialog extends DialogFragment {
    public static final String TAG_FRAGMENT = "tag_for_" + RequestLocationResultDialog.class.getSimpleName();
    /**
     * This key is shared by showDialog, which writes the name, and initView, which reads it.
     */
    private static final String ARG_REGION_NAME = "region_name";

    private void initView(View view) {
        TextView regionName = view.findViewById(R.id.tv_get_time_sec_title);
        // requireArguments throws if the fragment was created without the bundle showDialog sets.
        regionName.setText(requireArguments().getString(ARG_REGION_NAME));
        View closeBtn = view.findViewById(R.id.tv_un_finish_time_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void initWindowParams() {
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        windowParams.gravity = Gravity.CENTER;
        // For example, a 720-pixel-wide screen gives 720 * 8 / 10 = 576 pixels.
        windowParams.width = metrics.widthPixels * 8 / 10;
        // WRAP_CONTENT makes the dialog only as tall as its message and button, unlike the list
        // dialog's 90% height.
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    public static void showDialog(FragmentManager fragmentManager, String name) {
        // The name goes in the arguments, so a re-created fragment keeps it. showNow() attaches the
        // fragment immediately.
        RequestLocationResultDialog dialog = new RequestLocationResultDialog();
        Bundle args = new Bundle();
        args.putString(ARG_REGION_NAME, name);
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, TAG_FRAGMENT);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view lookup needs the root from onCreateView, and the window sizing needs the dialog
        // created by then.
        initView(getView());
        initWindowParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_request_location_result, container);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }
}
