package com.github.shadowsocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.mvvm.VpnStateVM;
import com.github.shadowsocks.preference.MMKVStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VpnEngineTest {

    @Test
    public void connectReloadAndStopReachTheScreenThroughVpnStateVM() throws Exception {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VpnStateVM vm = new ViewModelProvider(screen).get(VpnStateVM.class);
        List<State> states = new ArrayList<>();
        List<TrafficStats> traffic = new ArrayList<>();
        vm.getVpnStateLiveData().observe(screen, triple -> states.add(triple.getFirst()));
        vm.getTrafficStatsLiveData().observe(screen, pair -> traffic.add(pair.getSecond()));
        ShadowsocksConnection connection = new ShadowsocksConnection(true);
        connection.connect(screen, null);
        connection.setBandwidthTimeout(1000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.Idle.ordinal(), vm.getOnServiceConnectedLiveData().getValue().getState());

        Core.INSTANCE.connectVpnService(profile(server.getLocalPort()));
        waitFor(() -> states.contains(State.Connected));
        assertEquals(Boolean.TRUE, vm.getOnVpnServicePermissionAuthorization().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, traffic.size());
        assertTrue(traffic.get(2).getRxTotal() > traffic.get(1).getRxTotal());
        assertEquals(traffic.get(2).getTxTotal(), MMKVStore.INSTANCE.getTxTotal());
        assertTrue(MMKVStore.INSTANCE.getVpnConnectedTimestamp() > 0);

        Core.INSTANCE.reloadVpnService(profile(server.getLocalPort()));
        waitFor(() -> states.size() == 6);
        Core.INSTANCE.stopService();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(State.Connecting, State.Connected, State.Stopping, State.Stopped,
                State.Connecting, State.Connected, State.Stopping, State.Stopped), states);
        assertEquals(State.Stopped, MMKVStore.INSTANCE.getVpnState());
        assertEquals(Boolean.TRUE, vm.getOnServiceDisconnectedLiveData().getValue());

        // a server that is gone: the session ends with the error
        server.close();
        Core.INSTANCE.connectVpnService(profile(server.getLocalPort()));
        waitFor(() -> states.size() == 10);
        assertEquals(State.Stopped, states.get(9));
        assertTrue(vm.getVpnStateLiveData().getValue().getThird().startsWith("cannot reach 127.0.0.1:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, traffic.size());
    }

    private static Profile profile(int port) {
        Profile profile = new Profile();
        profile.setHost("127.0.0.1");
        profile.setRemotePort(port);
        return profile;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
