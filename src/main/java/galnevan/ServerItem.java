package galnevan;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.cloud.CloudServerGroups;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.databinding.LayoutServerListItemBinding;
import com.github.shadowsocks.database.Profile;
import com.bribeza.base.app.BaseApplication;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import selbenia.RegionViews;

import com.xwray.groupie.viewbinding.BindableItem;

public class ServerItem extends BindableItem<LayoutServerListItemBinding> {
    private com.belvodex.vpn.regions.OnServerGroupClickListener listener;
    private ServerGroup group;
    private Profile profile;
    private boolean loading = false;
    private boolean hideVipInfo;
    // The view and position of the latest bind, where a measurement's result goes.
    private LayoutServerListItemBinding boundBinding;
    private int boundPosition;

    public ServerItem(ServerGroup group, Profile profile, com.belvodex.vpn.regions.OnServerGroupClickListener listener, boolean hideVipInfo) {
        this.group = group;
        this.profile = profile;
        this.listener = listener;
        this.hideVipInfo = hideVipInfo;
    }

    private void onItemClick(View view) {
        this.listener.onClick(buildGroup());
    }

    /**
     * Selected only when the current group has type 0 and holds exactly one profile equal to
     * this one. That is the shape buildGroup produces.
     */
    private boolean isSelected() {
        ServerGroup tmp = CloudServerGroups.getSelectedGroup();
        if (tmp.type != 0) {
            return false;
        }
        if (tmp.profiles != null && tmp.profiles.size() == 1 && tmp.profiles.get(0).equals(this.profile)) {
            return true;
        }
        return false;
    }

    @NonNull
    private ServerGroup buildGroup() {
        ServerGroup tmp = new ServerGroup();
        tmp.isoCode = this.group.isoCode;
        tmp.key = this.group.key;
        tmp.name = this.group.name + " - " + this.profile.getName();
        tmp.type = 0;
        ArrayList<Profile> p = new ArrayList<>();
        p.add(this.profile);
        tmp.profiles =p;
        tmp.setExtra(this.group.getExtra());
        return tmp;
    }

    @NonNull
    @Override
    protected LayoutServerListItemBinding initializeViewBinding(@NonNull View view) {
        return LayoutServerListItemBinding.bind(view);
    }

    @Override
    public void bind(@NonNull LayoutServerListItemBinding binding, int position) {
        boundBinding = binding;
        boundPosition = position;
        if (profile.isVip()) {
            binding.serverItemFlag.setImageResource(R.mipmap.best_ic_vip2);
            if (hideVipInfo) {
                binding.serverItemVipInfo.setVisibility(View.GONE);
            } else {
                binding.serverItemVipInfo.setVisibility(View.VISIBLE);
            }
        } else {
            RegionViews.showFlag(binding.serverItemFlag, group.isoCode);
            binding.serverItemVipInfo.setVisibility(View.GONE);
        }
        binding.serverItemStatusView.setImageResource(isSelected() ? R.mipmap.best_ic_region_selected : R.mipmap.best_ic_region_normal);
        binding.serverItemCountryName.setText(profile.getName());
        binding.serverItemContainer.setOnClickListener(this::onItemClick);
        binding.serverItemSignalView.setImageResource(R.drawable.ic_signal_loading);
        // The position stored in the tag lets setSignalIcon drop a late result after the view is
        // recycled.
        binding.serverItemSignalView.setTag(position);
        String ip = profile.getFormattedAddress();
        // Previously measured delay for this address
        long delay = caldevel.ServerSelector.getScore(ip);
        // Only cached delays above 500 are shown as they are. Lower values either show 0 when
        // komatik.yalung_2.yalung() holds, or start a new measurement.
        if (delay > 500l) {
            setSignalIcon(binding.serverItemSignalView, position, delay);
        } else if (komatik.yalung_2.yalung()) {
            setSignalIcon(binding.serverItemSignalView, position, 0l);
        } else {
            // Stops a second measurement for this item while one is running. A rebind during that
            // time keeps the loading icon until the callback fires, which sets the icon of the
            // latest bind.
            if (loading) return;
            loading = true;
            com.bribeza.networklibrary.common.util.ThreadPools.getPingPool().async(new Callable<Long>() {
                @Override
                public Long call() throws Exception {
                    return jumpily.prepubertal_2.under(BaseApplication.Companion.yalung(), profile);
                }
            }, new com.lzh.easythread.AsyncCallback<Long>() {
                @Override
                public void onFailed(Throwable t) {
                    // A failure shows delay 0, which falls in the first bucket, and leaves the
                    // cache unchanged.
                    loading = false;
                    setSignalIcon(boundBinding.serverItemSignalView, boundPosition, 0l);
                }

                @Override
                public void onSuccess(Long measured) {
                    loading = false;
                    setSignalIcon(boundBinding.serverItemSignalView, boundPosition, measured);
                    // Storing the result under the formatted address lets later binds above 500
                    // skip measuring.
                    caldevel.ServerSelector.putScore(ip, measured);
                }
            });
        }
    }

    public void setSignalIcon(@NonNull ImageView imageView, int position, long delay) {
        // Skip results for a view that has since been bound to another position
        if (((int)imageView.getTag()) != position) return;

        // Buckets: 0–500 gives signal_1, 501–1000 gives signal_2, 1001–2000 gives signal_3, and
        // 2001–3500 gives signal_4. Anything else, including negative values, gives signal_5. For
        // example, 750 gives signal_2.
        if (delay >= 0 && delay <= 500) {
            imageView.setImageResource(R.drawable.ic_signal_1);
        } else if (delay > 500 && delay <= 1000) {
            imageView.setImageResource(R.drawable.ic_signal_2);
        } else if (delay > 1000 && delay <= 2000) {
            imageView.setImageResource(R.drawable.ic_signal_3);
        } else if (delay > 2000 && delay <= 3500) {
            imageView.setImageResource(R.drawable.ic_signal_4);
        } else {
            imageView.setImageResource(R.drawable.ic_signal_5);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.layout_server_list_item;
    }
}
