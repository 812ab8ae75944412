/*
 * Runs CloudServerConfig.refreshServers against BackendServer twice: online with a fresh fetch,
 * then with the in-memory copy cleared and no active network. Between the two runs it checks how
 * CloudServerGroups saves the selected group and how a saved group is read back. An observer kept
 * on ServerListViewModel for the whole test records every list published, so the test can check
 * that each answer given to the callback is also the last list observers saw.
 */
package com.belvodex.vpn.common.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belvodex.master.unblock.proxy.R;
import com.belvodex.vpn.common.regions.server.bean.ServerGroup;
import com.belvodex.vpn.common.regions.server.bean.ServerResponse;
import com.belvodex.vpn.common.regions.server.vm.ServerListViewModel;
import com.github.shadowsocks.database.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import caldevel.ServerSelector;
import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CloudServerConfigTest {

    @Test
    public void refreshFillsTheListFromTheBackendAndOfflineTheKeptListIsServed() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        List<ServerResponse> heard = new ArrayList<>();
        // The observer is never removed, so heard keeps growing, and its last entry is always the
        // most recent publication.
        ServerListViewModel.getInstance().getServers().observeForever(heard::add);
        AtomicReference<ServerResponse> answer = new AtomicReference<>();

        // The answer comes through the callback once background work posts to the main looper,
        // hence the loop below that sleeps briefly and runs the looper for up to 15 s.
        CloudServerConfig.refreshServers(app, true, answer::set);
        long end = System.currentTimeMillis() + 15000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerResponse list = answer.get();
        // The order is part of the check: the test later uses index 1 as Germany and index 2 as
        // Japan.
        assertEquals(Arrays.asList("US", "DE", "JP"), codes(list));
        assertSame(list, heard.get(heard.size() - 1));
        ServerGroup japan = list.serverGroups.get(2);
        Profile server = japan.profiles.get(0);
        assertTrue(japan.isVip() && server.isVip());
        assertEquals("127.0.0.1:18785", server.getFormattedAddress());
        assertTrue(ServerSelector.getScore("127.0.0.1:18781") > 0);
        // With no group saved yet, the selected group after the refresh is the AUTO group, and the
        // test expects it to hold 5 profiles.
        assertEquals("AUTO", CloudServerGroups.getSelectedGroup().isoCode);
        assertEquals(5, CloudServerGroups.getSelectedGroup().profiles.size());
        // a smart group is rebuilt from the current list; a chosen server that left it falls back to auto
        ServerGroup germany = list.serverGroups.get(1);
        // A smart group saved from Germany is read back as a group holding only Germany's second
        // profile and the name "Germany - Smart connect".
        CloudServerGroups.saveSelectedGroup(CloudServerGroups.createSmartGroup(germany, true));
        ServerGroup smart = CloudServerGroups.getSelectedGroup();
        assertEquals(Arrays.asList(germany.profiles.get(1)), smart.profiles);
        assertEquals("Germany - Smart connect", smart.name);
        ServerGroup chosen = new ServerGroup();
        chosen.profiles.add(list.serverGroups.get(0).profiles.get(1));
        CloudServerGroups.saveSelectedGroup(chosen);
        assertEquals(chosen.profiles, CloudServerGroups.getSelectedGroup().profiles);
        // Replacing the only profile with a new, empty Profile makes the saved choice absent from
        // the current list, so reading it back gives the AUTO group instead.
        chosen.profiles.set(0, new Profile());
        CloudServerGroups.saveSelectedGroup(chosen);
        assertEquals("AUTO", CloudServerGroups.getSelectedGroup().isoCode);

        // a new process without a network: the kept list
        Field cache = CloudServerConfig.class.getDeclaredField("cachedResponse");
        cache.setAccessible(true);
        cache.set(null, null);
        // With no active network the refresh cannot fetch and must fall back to the persisted
        // list.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        answer.set(null);
        // No looper run follows, so the offline answer must already be set when refreshServers
        // returns.
        CloudServerConfig.refreshServers(app, false, answer::set);
        assertEquals(codes(list), codes(answer.get()));
        assertEquals(codes(list), codes(heard.get(heard.size() - 1)));
        // The offline path also shows the network warning as a toast.
        assertEquals(app.getString(R.string.network_unavailable_warning_str), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reduces a response to the iso codes of its groups in order, so lists held in different
     * objects can be compared.
     */
    private static List<String> codes(ServerResponse response) {
        List<String> codes = new ArrayList<>();
        for (ServerGroup group : response.serverGroups) {
            codes.add(group.isoCode);
        }
        return codes;
    }
}
