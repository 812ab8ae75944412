package com.bribeza.base.util;

import com.lzh.easythread.EasyThread;

/**
 * The base library's background executor.
 */
public class eez_2 {
    private static final EasyThread executor = EasyThread.Builder.createFixed(4).setName("base").build();

    public static EasyThread prepubertal() {
        return executor;
    }
}
