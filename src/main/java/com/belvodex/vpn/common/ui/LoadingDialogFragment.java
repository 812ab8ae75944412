/*
 * A bare ProgressBar shown as an untitled dialog on a transparent window. Callers can check
 * whether it is showing and can be told when it is dismissed.
 */
package com.belvodex.vpn.common.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A spinning progress shown while a request runs.
 */
public class LoadingDialogFragment extends DialogFragment {
    private DialogInterface.OnDismissListener onDismissListener;

    public boolean isShow() {
        // False before the dialog exists and after it is gone, as well as while it is hidden.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent window background leaves only the spinner visible. getDialog is set at
        // this point while the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return new ProgressBar(requireContext());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told after the fragment's own dismissal handling and receives the same
        // dialog.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
