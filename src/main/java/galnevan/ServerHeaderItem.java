package galnevan;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.cloud.CloudServerGroups;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.databinding.LayoutServerListHeaderBinding;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.viewbinding.BindableItem;

import selbenia.RegionViews;

import org.jetbrains.annotations.NotNull;

public class ServerHeaderItem extends BindableItem<LayoutServerListHeaderBinding> implements com.xwray.groupie.ExpandableItem {
    private com.belvodex.vpn.regions.OnServerGroupClickListener listener;
    private ServerGroup group;
    private ExpandableGroup section;

    public ServerHeaderItem(ServerGroup group, com.belvodex.vpn.regions.OnServerGroupClickListener listener) {
        this.group = copyGroup(group);
        this.listener = listener;
    }

    /**
     * Both the rotation and the divider are read from section.isExpanded() after
     * section.onToggleExpanded(). They use the same rule as bind, so the header looks the same after
     * a click as after a rebind.
     */
    private void onExpandClick(LayoutServerListHeaderBinding binding, View view) {
        section.onToggleExpanded();
        binding.serverHeaderExpandBtn.setRotation(section.isExpanded() ? 0f : -90f);
        binding.serverHeaderDivider.setVisibility(section.isExpanded() ? View.VISIBLE : View.INVISIBLE);
    }

    private void onHeaderClick(View view) {
        this.listener.onClick(CloudServerGroups.createSmartGroup(this.group, this.group.isVip()));
    }

    @NotNull
    private static ServerGroup copyGroup(ServerGroup group) {
        ServerGroup g = new ServerGroup();
        g.isoCode = group.isoCode;
        g.key = group.key;
        g.name = group.name;
        g.type = 1;
        g.setExtra(group.getExtra());
        g.profiles = group.profiles;
        return g;
    }

    /**
     * True only when the current group has type 1 and the same key. TextUtils.equals
     * also treats two null keys as a match.
     */
    private boolean isSelected() {
        ServerGroup tmp = CloudServerGroups.getSelectedGroup();
        if (tmp.type != 1) {
            return false;
        }
        if (TextUtils.equals(tmp.key, this.group.key)) {
            return true;
        }
        return false;
    }

    @Override
    public void bind(@NonNull LayoutServerListHeaderBinding binding, int position) {
        binding.serverHeaderExpandBtn.setOnClickListener(view -> onExpandClick(binding, view));
        binding.serverHeaderContainer.setOnClickListener(this::onHeaderClick);
        // The section is read here, so setExpandableGroup must have set it before the first bind.
        binding.serverHeaderExpandBtn.setRotation(section.isExpanded() ? 0f : -90f);
        binding.serverHeaderDivider.setVisibility(section.isExpanded() ? View.VISIBLE : View.INVISIBLE);
        RegionViews.showFlag(binding.serverHeaderFlag, group.isoCode);
        binding.serverHeaderCountryName.setText(group.name);
        binding.serverItemStatusView.setImageResource(isSelected() ? R.mipmap.best_ic_region_selected : R.mipmap.best_ic_region_normal);
    }

    @Override
    public void setExpandableGroup(@NonNull ExpandableGroup section) {
        this.section = section;
    }

    @NonNull
    @Override
    protected LayoutServerListHeaderBinding initializeViewBinding(@NonNull View view) {
        return LayoutServerListHeaderBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_server_list_header;
    }
}
