/*
 * Exposes the result of TinkFipsUtil.ufological as a static boolean and keeps no state of its own.
 */
package qp;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class FipsCheck {

    public static boolean isFips() {
        return TinkFipsUtil.ufological();
    }
}
