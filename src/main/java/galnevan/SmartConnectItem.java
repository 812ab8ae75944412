/*
 * Shows one fixed list row whose only behaviour is its click. A click passes the stored group list
 * to CloudServerGroups.createAutoGroup and hands the group it returns to the listener.
 */
package galnevan;

import android.view.View;

import androidx.annotation.NonNull;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.cloud.CloudServerGroups;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.databinding.LayoutServerListSmartConnectItemBinding;

import java.util.List;

import com.xwray.groupie.viewbinding.BindableItem;

public class SmartConnectItem extends BindableItem<LayoutServerListSmartConnectItemBinding> {

    private List<ServerGroup> groups;
    private com.belvodex.vpn.regions.OnServerGroupClickListener listener;

    /**
     * The list is kept by reference, so createAutoGroup gets the list's contents as they are at
     * click time.
     */
    public SmartConnectItem(List<ServerGroup> groups, com.belvodex.vpn.regions.OnServerGroupClickListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    /**
     * Passes the whole group list given at construction through CloudServerGroups.createAutoGroup, and hands
     * the result to the listener.
     */
    private void onItemClick(View view) {
        this.listener.onClick(CloudServerGroups.createAutoGroup(this.groups));
    }

    /**
     * Only the click listener is set here. Nothing from the groups is displayed.
     */
    @Override
    public void bind(@NonNull LayoutServerListSmartConnectItemBinding binding, int position) {
        binding.serverSmartContainer.setOnClickListener(this::onItemClick);
    }

    @NonNull
    @Override
    protected LayoutServerListSmartConnectItemBinding initializeViewBinding(@NonNull View view) {
        return LayoutServerListSmartConnectItemBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_server_list_smart_connect_item;
    }
}
