/*
 * A full-screen notice that the app cannot be used in this region. The static show method adds it
 * once, tagged with its class name, and its only button finishes the app's activities.
 */
package com.belvodex.vpn.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.dialog.base.BaseFullScreenDialogFragment;

/**
 * Tells that the app is not available in the user's region. It cannot be cancelled; its button
 * closes the app's screens.
 */
public class RegionsLimitDialogFragment extends BaseFullScreenDialogFragment {

    /** Shows the notice unless it is already up (each start of Home checks the region again). */
    public static void showRegionsLimitDialogFragment(FragmentManager fragmentManager) {
        // The simple class name is the tag both here and in show below, so a notice that is
        // already added is found and not stacked again.
        if (fragmentManager.findFragmentByTag(RegionsLimitDialogFragment.class.getSimpleName()) != null) {
            return;
        }
        RegionsLimitDialogFragment fragment = new RegionsLimitDialogFragment();
        // Not cancelable, so back and taps outside do not close it, and the exit button is the
        // only way out.
        fragment.setCancelable(false);
        fragment.show(fragmentManager, RegionsLimitDialogFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call makes the window transparent, and its null view is ignored.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_regions_limit, container, false);
        view.findViewById(R.id.tv_regions_limit_exit).setOnClickListener(v -> requireActivity().finishAffinity());
        return view;
    }
}
