package caldevel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.SsEncMethod;
import com.github.shadowsocks.database.SsMode;
import com.github.shadowsocks.preference.MMKVStore;
import com.bribeza.networklibrary.common.util.ThreadPools;
import com.lzh.easythread.AsyncCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Measures each profile, then picks one by weight and then score. Scores live in a static map
 * keyed by formatted address, so they outlive any one profile list.
 */
public class ServerSelector {
    private static final String TAG = ServerSelector.class.getSimpleName();
    private static Map<String, Long> scores = new ConcurrentHashMap<>();

    @Nullable
    @WorkerThread
    public static void testConnections(Context context, List<Profile> profiles) {
        if (context == null || profiles == null || profiles.size() <= 0) {
            return;
        }
        long start = System.currentTimeMillis();
        new StringBuilder().append("connection test size ").append(profiles.size());
        int size = profiles.size();
        // One count per profile. Success and failure both count down, so await returns only after
        // every test has reported.
        CountDownLatch latch = new CountDownLatch(size);
        for (int i = 0; i < size; i++) {
            Profile profile = profiles.get(i);
            ThreadPools.getPingPool().async(() -> testLatency(context, profile)
            , new AsyncCallback<Long>() {
                @Override
                public void onSuccess(Long rtt) {
                    profile.setScore(rtt);
                    latch.countDown();
                }

                @Override
                public void onFailed(Throwable e) {
                    e.printStackTrace();
                    latch.countDown();
                }
            });
        }
        try {
            // If interrupted, waiting stops early and whatever scores exist at that point are
            // stored.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        for (Profile profile : profiles) {
            putScore(profile.getFormattedAddress(), profile.getScore());
        }
        start = System.currentTimeMillis() - start;
        new StringBuilder().append("connection test cost time is ").append(start);
    }

    /**
     * Descending order: a higher score sorts first, e.g. 120 before 50.
     */
    private static int compareByScore(Profile first, Profile second) {
        return Long.valueOf(second.getScore()).compareTo(first.getScore());
    }

    private static Long testLatency(Context context, Profile profile) throws Exception {
        return jumpily.prepubertal_2.under(context, profile);
    }

    public static void putScore(String address, long score) {
        scores.put(address, score);
    }

    public static long getScore(String address) {
        Long score = scores.get(address);
        // An unknown address reads as 0, which pickBest treats as unusable.
        return score == null ? 0 : score;
    }

    /**
     * Sorts the list in place. The list must be non-empty; a top score of 0 or less yields null.
     */
    @Nullable
    private static Profile pickBest(List<Profile> list) {
        Collections.sort(list, (first, second) -> compareByScore(first, second));
        Profile profile = list.get(0);
        return profile != null && profile.getScore() > 0 ? profile : null;
    }

    @Nullable
    public static Profile selectBest(List<Profile> profiles) {
        if (profiles == null || profiles.size() <= 0)
            return null;
        for (Profile p : profiles) {
            p.setScore(getScore(p.getFormattedAddress()));
        }
        Collections.sort(profiles);
        filterSupported(profiles);
        final int MAX_WEIGHT = 100;
        int[] weights = new int[MAX_WEIGHT];
        for (Profile profile : profiles) {
            // Weights outside 0 to 99 throw here and are caught, so those profiles never join a
            // weight group.
            try {
                weights[profile.getWeight()]++;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        // Walk weights from highest to lowest; the first weight group is the fallback.
        List<Profile> bestPeers = null;
        Profile server = null;
        for (int i = MAX_WEIGHT-1; i >= 0; i--) {
            int count = weights[i];
            if (count <= 0) continue;
            List<Profile> l = new ArrayList<>(count);
            for (Profile p : profiles) {
                if (p.getWeight() == i) {
                    l.add(p);
                }
            }
            if (bestPeers == null) {
                bestPeers = l;
            }
            Profile profile = pickBest(l);
            if (profile != null) {
                server = profile;
                break;
            }
        }
        // No group had a positive top score, so the choice is random within the highest weight
        // group.
        if (server == null) {
            if (bestPeers == null) {
                // Reached when no profile survives filtering with a weight in 0 to 99.
                return null;
            }
            int index = (bestPeers.size() > 1) ? (new Random().nextInt(bestPeers.size())) : 0;
            server = bestPeers.get(index);
        }
        new StringBuilder().append("final best server, url = ").append(server.getFormattedAddress())
                .append(", country = ").append(server.getIsoCode()).append(", score = ").append(server.getScore())
                .append(", weight = ").append(server.getWeight()).append(", gip = ").append(server.getGip());
        MMKVStore.INSTANCE.saveBestServer(server);
        return server;
    }

    public static void clearScores() {
        scores.clear();
    }


    /**
     * Removes through the iterator, so a fixed-size or unmodifiable list throws
     * UnsupportedOperationException. A profile stays only if both its mode and its method are
     * known.
     */
    private static void filterSupported(@NonNull List<Profile> profiles) {
        List<String> supportedMode = new ArrayList<>();
        List<SsMode> modes = Arrays.asList(SsMode.values());
        for (SsMode ssMode : modes) {
            supportedMode.add(ssMode.getMode());
        }
        List<String> supportedMethod = new ArrayList<>();
        List<SsEncMethod> methods = Arrays.asList(SsEncMethod.values());
        for (SsEncMethod method : methods) {
            supportedMethod.add(method.getMethod());
        }

        Iterator<Profile> iterator = profiles.iterator();
        while (iterator.hasNext()) {
            Profile profile = iterator.next();
            if (!supportedMode.contains(profile.getMode())) {
                iterator.remove();
            } else if (!supportedMethod.contains(profile.getMethod())) {
                iterator.remove();
            }
        }
    }
}
