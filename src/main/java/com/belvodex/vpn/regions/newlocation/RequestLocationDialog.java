/*
 * A dialog that lists regions from RegionProvider under a search box. Picking a region dismisses
 * this dialog and opens RequestLocationResultDialog with the region's name. onCreateView inflates
 * the layout and clears the window background. onActivityCreated then wires the list, search box
 * and loading, and sizes the window to 80% of the screen width and 90% of its height. The list
 * stays empty until the region request returns successfully.
 */
package com.belvodex.vpn.regions.newlocation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.master.unblock.proxy.R;
import com.bribeza.base.widget.BaseDialogFragment;

import iadl.Result;
import iadl.ResultCallback;

import java.util.List;

import dorvitec.Region;
import dorvitec.RegionProvider;

public class RequestLocationDialog extends BaseDialogFragment {

    /**
     * Evaluates to "tag_for_RequestLocationDialog" and is used as the tag in showNow.
     */
    public static final String TAG_FRAGMENT = "tag_for_" + RequestLocationDialog.class.getSimpleName();


    private void initView(View view) {
        RecyclerView requestNewLocationRv = view.findViewById(R.id.request_new_location_list);
        requestNewLocationRv.setHasFixedSize(true);
        final LocationListAdapter locationListAdapter = new LocationListAdapter(getActivity(), new LocationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String name) {
                // The result dialog is shown through the parent fragment manager, the same manager
                // this dialog was shown in, so it takes this dialog's place.
                RequestLocationDialog.this.dismiss();
                RequestLocationResultDialog.showDialog(getParentFragmentManager(), name);
            }
        });
        requestNewLocationRv.setAdapter(locationListAdapter);
        requestNewLocationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null or failed result returns early and leaves the list empty. On success, setData
        // shows every region even if search text was typed before the data arrived. The filter
        // only applies again on the next edit.
        RegionProvider.getInstance().requestRegions(getContext(), new ResultCallback<List<Region>>() {
            @Override
            public void onResult(@NonNull Result<List<Region>> result) {
                if (result == null || !result.isSuccess()) {
                    return;
                }
                locationListAdapter.setData(result.getData());
                locationListAdapter.notifyDataSetChanged();
            }
        });

        final EditText searchRegionEt = view.findViewById(R.id.search_region_et);
        searchRegionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters against the full source list, so deleting characters widens
                // the results again.
                locationListAdapter.getFilter().filter(s.toString());
            }
        });
    }


    private void initWindowParams() {
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // With ADJUST_NOTHING the keyboard is drawn over the dialog instead of resizing it.
        windowParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        windowParams.gravity = Gravity.CENTER;
        // Integer math on the display size: a 1080 by 2340 screen gives 1080 * 8 / 10 = 864 wide
        // and 2340 * 9 / 10 = 2106 tall.
        windowParams.width = metrics.widthPixels * 8 / 10;
        windowParams.height = metrics.heightPixels * 9 / 10;
        window.setAttributes(windowParams);
    }

    public static void showDialog(FragmentManager fragmentManager) {
        // showNow commits immediately, so the fragment is attached when this call returns.
        new RequestLocationDialog().showNow(fragmentManager, TAG_FRAGMENT);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() is the inflated root and the dialog window exists
        // for initWindowParams.
        initView(getView());
        initWindowParams();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable means the back key or a touch outside dismisses the dialog without a request
        // being sent.
        this.setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_request_location, container);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }
}
