package com.bribeza.base.util;

import com.lzh.easythread.feather_2;

/**
 * The base library's background executor.
 */
public class BaseExecutor {
    private static final feather_2 executor = feather_2.prepubertal_2.prepubertal(4).sarpanch("base").yalung();

    public static feather_2 get() {
        return executor;
    }
}
