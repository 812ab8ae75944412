/*
 * Robolectric tests of server choice. ServerSelector's connection tests score profiles by reaching
 * their ports, selectBest picks by weight and then by score and saves the pick in MMKVStore, and
 * ServerConnector drops servers marked failed within a region group. profile() builds the profiles
 * on loopback with chosen ports, weights and ciphers. Scores and failure records are reached
 * through static calls, so the unscored test clears the scores before picking.
 */
package caldevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvodex.vpn.ServerConnector;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.preference.MMKVStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ServerSelectorTest {

    @Test
    public void latencyTestsScoreTheServersAndTheBestPickGoesByWeightThenScore() throws Exception {
        // Port 0 asks the system for any free port, so the test never collides with a fixed one.
        ServerSocket up1 = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ServerSocket up2 = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ServerSocket gone = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Bound and then closed, so its port is known but refuses connections; the test expects
        // such a server to score 0.
        gone.close();
        Profile heavyButDown = profile(gone.getLocalPort(), 90, "chacha20-ietf-poly1305");
        Profile upA = profile(up1.getLocalPort(), 50, "chacha20-ietf-poly1305");
        Profile upB = profile(up2.getLocalPort(), 50, "aes-256-gcm");
        // Shares upA's open port and has the top weight, yet upB is expected to win, so the pick
        // passes over both this rc4 profile and the down one.
        Profile unknownCipher = profile(up1.getLocalPort(), 99, "rc4");
        unknownCipher.setHost("localhost");
        List<Profile> all = Arrays.asList(heavyButDown, upA, upB, unknownCipher);

        Thread tests = new Thread(() -> ServerSelector.testConnections(RuntimeEnvironment.getApplication(), all));
        tests.start();
        // Robolectric runs main-looper work only when idled, so the loop idles it while the tests
        // run, and join(10) keeps each wait short.
        while (tests.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            tests.join(10);
        }
        assertEquals(0, ServerSelector.getScore(heavyButDown.getFormattedAddress()));
        assertTrue(ServerSelector.getScore(upA.getFormattedAddress()) > 0);
        // Fixes the scores. With both weights at 50 the tie goes to score, 4000 over 3000, so upB
        // wins.
        ServerSelector.putScore(upA.getFormattedAddress(), 3000);
        ServerSelector.putScore(upB.getFormattedAddress(), 4000);

        Profile best = ServerSelector.selectBest(new ArrayList<>(all));
        assertEquals(upB, best);
        assertEquals(upB, MMKVStore.INSTANCE.getBestServer());
    }

    @Test
    public void withoutScoresAnyServerOfTheTopWeightMayBePicked() {
        ServerSelector.clearScores();
        Set<Integer> picked = new HashSet<>();
        // If the choice among equal top weights is even, the chance that 60 tries miss one of the
        // two weight-70 ports is 2 × 0.5^60, so both are expected, and 1003 at weight 10 must
        // never come up.
        for (int i = 0; i < 60; i++) {
            List<Profile> peers = new ArrayList<>(Arrays.asList(profile(1001, 70, "aes-128-gcm"),
                    profile(1002, 70, "aes-128-gcm"), profile(1003, 10, "aes-128-gcm")));
            picked.add(ServerSelector.selectBest(peers).getRemotePort());
        }
        assertEquals(new HashSet<>(Arrays.asList(1001, 1002)), picked);
    }

    @Test
    public void aFailedServerIsSkippedUntilItsGroupHasNoOtherServer() {
        ArrayList<Profile> group = new ArrayList<>(Arrays.asList(profile(2001, 50, "aes-128-gcm"),
                profile(2002, 50, "aes-128-gcm")));
        // Marks 2001 failed in US, leaving only 2002.
        ServerConnector.addFailedServer("127.0.0.1", 2001, "US");
        assertEquals(Arrays.asList(group.get(1)), ServerConnector.filterProfiles(new ArrayList<>(group), "US"));

        ServerConnector.addFailedServer("127.0.0.1", 2002, "US");
        assertEquals(group, ServerConnector.filterProfiles(new ArrayList<>(group), "US"));
        // the group's records were cleared with it
        assertEquals(group, ServerConnector.filterProfiles(new ArrayList<>(group), "US"));
    }

    private static Profile profile(int port, int weight, String method) {
        Profile profile = new Profile();
        profile.setHost("127.0.0.1");
        profile.setRemotePort(port);
        profile.setWeight(weight);
        profile.setMode("ss");
        profile.setMethod(method);
        return profile;
    }
}
