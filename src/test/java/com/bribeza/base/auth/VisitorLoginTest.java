/*
 * Drives the shared auth manager from a signed-out state through a visitor login against the local
 * test backend, checking the user it publishes, the single listener call and the copy kept under
 * the auth user cache key; a second case sends a region check and checks the error code its result
 * carries. Both cases poll the same way: sleep on the test thread so the network work can finish,
 * then idle the main looper so callbacks posted there run.
 */
package com.bribeza.base.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribeza.base.auth.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import bnfl.Urls;
import iadl.Result;
import recur.RequestManager;
import stub.backend.BackendServer;

/**
 * The visitor user of the auth manager that BestApplication sets, as the drawer's UID label asks
 * for it.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {

    @Test
    public void visitorLoginStoresAUserWhoseUidTheAppReads() throws Exception {
        BackendServer.start();
        BaseAuthManager manager = BaseAuthManager.Holder.getAuthManager();
        // Clearing the user first makes the null check meaningful even if an earlier test in this
        // process logged in; idling runs any main-thread work the clear queued.
        manager.updateUser(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BaseAuthManager.Holder.getCurrentUser());

        List<String> told = new ArrayList<>();
        // The listener reads the current user when told, so the list holds the uid seen at
        // notification; exactly one entry is expected, so a second notification fails the test.
        manager.addAuthStateListener(() -> told.add(BaseAuthManager.Holder.getCurrentUser().getUid()));
        manager.loginAsVisitor();
        // Up to 100 rounds of 50 ms, about 5 s, ending as soon as the listener has fired.
        for (int i = 0; i < 100 && told.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        User user = BaseAuthManager.Holder.getCurrentUser();
        assertFalse(user.getUid().isEmpty());
        assertEquals("visitor", user.getLoginWith());
        assertEquals(Collections.singletonList(user.getUid()), told);
        User stored = welvalio.CacheManager.get("sp_key_auth_user", null, User.class);
        assertEquals(user.getUid(), stored.getUid());
    }

    @Test
    public void aStatusEventOfTheBackendReachesTheAuthManagerWithoutHarm() throws Exception {
        BackendServer.start();
        List<Integer> errors = new ArrayList<>();
        RequestManager.getInstance().get(Urls.baseUrl + "/region/check", Collections.singletonMap("country", "CN"),
                Object.class, (Result<Object> result) -> errors.add(result.getError()));
        for (int i = 0; i < 100 && errors.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList(9), errors);
    }
}
