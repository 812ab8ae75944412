/*
 * Fills a region row's name, flag and VIP mark from a ServerGroup or from a bare ISO code. Flags
 * and names are looked up by resource name at run time. A code with no matching resource falls
 * back to a default flag, or to the code itself as the name. The special code AUTO always gets its
 * own flag and the fastest-server text.
 */
package selbenia;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;

import java.util.Locale;

/**
 * Shows a server group: its name, flag and VIP mark.
 */
public class RegionViews {
    /**
     * Compared case-sensitively, so "auto" is treated as an ordinary code.
     */
    private static final String AUTO = "AUTO";

    public static void showGroup(TextView name, @Nullable ImageView flag, @Nullable ImageView vipIcon, ServerGroup group) {
        // The label uses the group's name field, not the code lookup that showRegionName does.
        name.setText(group.name);
        if (flag != null) {
            showFlag(flag, group.isoCode);
        }
        if (vipIcon != null) {
            // GONE rather than INVISIBLE, so a row without VIP gives up the icon's space.
            vipIcon.setVisibility(group.isVip() ? View.VISIBLE : View.GONE);
        }
    }

    /** The flag art named best_ic_flag_<code>, else a plain flag; the auto group gets a globe. */
    public static void showFlag(ImageView flag, String isoCode) {
        if (AUTO.equals(isoCode)) {
            flag.setImageResource(R.mipmap.best_ic_flag_auto);
            return;
        }
        Context context = flag.getContext();
        // Lowercasing with Locale.ROOT means "US" looks up best_ic_flag_us on any device; a
        // Turkish locale would otherwise turn "I" into a dotless i. getIdentifier returns 0 when
        // no such mipmap exists.
        int id = isoCode == null ? 0 : context.getResources().getIdentifier("best_ic_flag_" + isoCode.toLowerCase(Locale.ROOT), "mipmap", context.getPackageName());
        flag.setImageResource(id != 0 ? id : R.mipmap.best_ic_flag_default);
    }

    /** The region's name: the string named by its code (as for the region list), else the code. */
    public static void showRegionName(TextView name, String isoCode) {
        if (AUTO.equals(isoCode)) {
            name.setText(R.string.regions_smart_connect_fastest_server_str);
            return;
        }
        Context context = name.getContext();
        // Unlike the flag lookup, the code is not lowercased here, so "US" needs a string resource
        // named exactly US.
        int id = isoCode == null ? 0 : context.getResources().getIdentifier(isoCode, "string", context.getPackageName());
        // A null code skips the lookup, so null is what reaches setText.
        name.setText(id != 0 ? context.getString(id) : isoCode);
    }
}
