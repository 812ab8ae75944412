/*
 * Shows a side-drawer list in which each entry is an integer code, drawn as a row with a title and
 * an icon, and reports taps back to a listener as that same code. setList supplies the codes, and
 * onCreateViewHolder inflates each row and keeps the parent's Context for resource lookups.
 * onBindViewHolder stores the code in the row view's tag. initView and the click handler then both
 * read the code from that tag, so the text shown and the code reported always come from the same
 * value.
 */
package com.belvodex.vpn.drawer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvodex.master.unblock.proxy.R;

import java.util.ArrayList;
import java.util.List;

import oversleep.DrawerItemListener;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerItemHolder> {
    /**
     * Filled from the first parent seen in onCreateViewHolder; initView reads strings and colors
     * through it, and RecyclerView creates a holder before binding one.
     */
    private Context                 mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<Integer>           mList = new ArrayList<>();
    private DrawerItemListener      mListener;

    /**
     * Keeps the given list reference as-is; a null list would make getItemCount throw.
     */
    public void setList(List<Integer> mList) {
        this.mList = mList;
    }

    public void setListener(DrawerItemListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final DrawerItemHolder holder, int position) {
        // Re-tagging on every bind keeps a recycled row view matched to the code at its current
        // position.
        holder.itemView.setTag(mList.get(position));

        initView(holder);

        // A fresh listener replaces the old one on each bind, so a recycled row reports the code
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initViewEvent(holder);
            }
        });
    }

    private void initView(DrawerItemHolder itemHolder) {
        // The tag is unboxed to an int. For example, code 3 shows the rate-us string and icon; a
        // code outside 0–6 matches no case and leaves the row's text and icon unchanged.
        switch ((int) itemHolder.itemView.getTag()) {

            case 0:
                itemHolder.titleView.setText(mContext.getResources().getText(R.string.drawer_upgrade_to_vip));
                // Only code 0 sets a text color.
                itemHolder.titleView.setTextColor(mContext.getResources().getColor(R.color.color_FFBC22));
                itemHolder.iconView.setImageResource(R.mipmap.best_ic_vip2);
                break;
            case 1:
                itemHolder.titleView.setText(mContext.getResources().getText(R.string.drawer_apps_using_vpn));
                itemHolder.iconView.setImageResource(R.mipmap.best_ic_sidebar_proxy);
                break;

            case 2:
                itemHolder.titleView.setText(mContext.getResources().getText(R.string.drawer_feedback));
                itemHolder.iconView.setImageResource(R.mipmap.best_ic_sidebar_feedback);
                break;

            case 3:
                itemHolder.titleView.setText(mContext.getResources().getText(R.string.drawer_rate_us));
                itemHolder.iconView.setImageResource(R.mipmap.best_ic_sidebar_rate_us);
                break;

            case 4:
                itemHolder.titleView.setText(mContext.getResources().getText(R.string.drawer_share));
                itemHolder.iconView.setImageResource(R.mipmap.best_ic_sidebar_share);
                break;

            case 5:
                itemHolder.titleView.setText(mContext.getResources().getText(R.string.drawer_faq));
                itemHolder.iconView.setImageResource(R.mipmap.best_ic_sidebar_faq);
                break;

            case 6:
                itemHolder.titleView.setText(mContext.getResources().getText(R.string.drawer_about));
                itemHolder.iconView.setImageResource(R.mipmap.best_ic_sidebar_about_us);
                break;

        }
    }


    private void initViewEvent(DrawerItemHolder holder) {
        // Taps are dropped until setListener has been called.
        if (null != mListener) {
            mListener.onItemClick((int) holder.itemView.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public DrawerItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's Context is kept; later calls reuse it.
        if (null == mContext) {
            mContext = parent.getContext();
        }
        return new DrawerItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false));
    }



    /**
     * Looks up the icon and title views once per inflated row, so binds don't search the view tree
     * again.
     */
    class DrawerItemHolder extends RecyclerView.ViewHolder {
        ImageView                   iconView;
        TextView                    titleView;

        DrawerItemHolder(@NonNull View itemView) {
            super(itemView);

            iconView    = itemView.findViewById(R.id.iv_drawer_item);
            titleView   = itemView.findViewById(R.id.tv_drawer_item);
        }
    }
}
