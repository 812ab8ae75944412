package com.bribeza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lzh.easythread.AsyncCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lantero.DayUtils;
import lantero.ThreadPools;

@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {

    @Test
    public void poolHandsResultAndErrorToTheMainThread() throws InterruptedException {
        Map<String, String> seen = new ConcurrentHashMap<>();
        ThreadPools.getNormalExecutor().async(() -> Thread.currentThread().getName(), new AsyncCallback<String>() {
            @Override
            public void onSuccess(String worker) {
                seen.put("result", worker + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
            }

            @Override
            public void onFailed(Throwable t) {
                seen.put("result", "failed");
            }
        });
        ThreadPools.getNormalExecutor().async(() -> {
            throw new IllegalStateException("no server");
        }, new AsyncCallback<Object>() {
            @Override
            public void onSuccess(Object value) {
                seen.put("error", "none");
            }

            @Override
            public void onFailed(Throwable t) {
                seen.put("error", t.getMessage() + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (seen.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(seen.get("result"), seen.get("result").matches("telsavio_normal-\\d+ on main"));
        assertEquals("no server on main", seen.get("error"));
    }

    @Test
    public void sameDayMeansSameCalendarDay() {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 9, 0, 1);
        long earlyMorning = day.getTimeInMillis();
        day.set(2024, Calendar.MARCH, 9, 23, 59);
        long lateEvening = day.getTimeInMillis();
        day.set(2025, Calendar.MARCH, 9, 23, 59);
        long sameDateNextYear = day.getTimeInMillis();

        assertTrue(DayUtils.isSameDay(earlyMorning, lateEvening));
        assertFalse(DayUtils.isSameDay(lateEvening, lateEvening + 2 * 60 * 1000));
        assertFalse(DayUtils.isSameDay(lateEvening, sameDateNextYear));
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(curve_2.prepubertal(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(curve_2.prepubertal(context));
    }
}
