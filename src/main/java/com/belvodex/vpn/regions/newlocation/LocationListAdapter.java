/*
 * A RecyclerView adapter that lists regions by display name, narrows them with a case-insensitive
 * substring search, and on a tap posts the region's code and then reports its display name to a
 * listener. setData installs one list as both the full source and the shown list. The Filter picks
 * a result from the source, and publishResults swaps that result in and refreshes the view.
 * setData does not refresh the view itself, so its caller must call notifyDataSetChanged
 * afterwards.
 */
package com.belvodex.vpn.regions.newlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bnfl.Urls;

import com.belvodex.master.unblock.proxy.R;
import com.google.gson.annotations.SerializedName;
import com.bribeza.networklibrary.http.librequest.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import dorvitec.Region;

import recur.RequestManager;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.VH> implements Filterable {
    private Context mContext;
    /**
     * mSourceRegions is what every search runs against. mFilterRegions is what getItemCount and
     * onBindViewHolder read. Right after setData both fields refer to the same list object.
     */
    private List<Region> mSourceRegions = new ArrayList<>();
    private List<Region> mFilterRegions = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public LocationListAdapter(Context context, OnItemClickListener listener) {
        this.mContext = context;
        this.mOnItemClickListener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String strSearch = constraint.toString();
                // This runs on a worker thread, so the shown list is left to publishResults.
                List<Region> filterRegions;
                // An empty search hands back the source list itself, so clearing the search box
                // shows every region again.
                if (strSearch.isEmpty()) {
                    filterRegions = mSourceRegions;
                } else {
                    List<Region> regions = new ArrayList<>();
                    for (Region region : mSourceRegions) {
                        // Both sides are trimmed and lowercased, and the match can be anywhere in
                        // the name. For example, a search for " RIS" becomes "ris" and matches
                        // "Paris".
                        if (region.displayName().trim().toLowerCase().contains(strSearch.trim().toLowerCase())) {
                            regions.add(region);
                        }
                    }
                    filterRegions = regions;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterRegions;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread, so replacing the shown list and
                // notifying here stays in step with the RecyclerView.
                mFilterRegions = (ArrayList<Region>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilterRegions.size();
    }

    /**
     * This replaces the data without notifying the view. It also resets the shown list to every
     * region, whatever search text is currently typed.
     */
    public void setData(List<Region> array) {
        this.mSourceRegions = array;
        this.mFilterRegions = array;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final Region region = mFilterRegions.get(position);
        // A null entry returns before binding, so the holder keeps whatever text and click
        // listener it was last bound with.
        if (region == null) {
            return;
        }
        holder.locationNameTv.setText(region.displayName());
        // A new listener is set on every bind, which replaces the one a recycled view carried for
        // its earlier region.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //send request post data
                WantRequest wantRequest = new WantRequest();
                wantRequest.want = region.code();
                // The request is posted with no response handling here. It is sent before the
                // listener runs, whether or not a listener was given.
                RequestManager.getInstance().post(Urls.wantUrl, wantRequest, WantRequest.class, null);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(region.displayName());
                }
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reqest_new_location, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView locationNameTv;

        public VH(@NonNull View itemView) {
            super(itemView);
            locationNameTv = itemView.findViewById(R.id.request_new_location_item_region_name_tv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String name);
    }

    /**
     * Serializes to a body whose "want" field holds the tapped region's code.
     */
    private class WantRequest extends BaseRequest {
        @SerializedName("want")
        public String want;
    }
}
