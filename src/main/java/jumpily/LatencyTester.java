/*
 * Times one TCP connect to the profile's host and remote port within TIMEOUT_MS; no data is sent,
 * and try-with-resources closes the socket on every path.
 */
package jumpily;

import android.content.Context;

import com.github.shadowsocks.database.Profile;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The latency test of a server: a TCP connect to its host and port.
 */
public class LatencyTester {
    public static final int TIMEOUT_MS = 5000;

    /**
     * The latency score: TIMEOUT_MS less the connect time in ms, so a faster server scores higher
     * (a 40 ms connect gives 4960); 0 when the connect fails or takes the whole timeout.
     */
    public static long testLatency(Context context, Profile profile) {
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            // A port outside 0–65535 or a null host makes InetSocketAddress throw
            // IllegalArgumentException, and a host that cannot be resolved makes connect throw an
            // IOException; both score 0.
            socket.connect(new InetSocketAddress(profile.getHost(), profile.getRemotePort()), TIMEOUT_MS);
        } catch (IOException | IllegalArgumentException e) {
            return 0;
        }
        // Math.max keeps the score at 0 when the elapsed wall-clock time passes the timeout; for
        // example, 5003 ms gives -3, which becomes 0.
        return Math.max(0, TIMEOUT_MS - (System.currentTimeMillis() - start));
    }
}
