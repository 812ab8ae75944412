/*
 * Passes each komatik_2 logging call on to a delegate logger, either directly or through an
 * executor. Every method follows one pattern. The call is dropped when the delegate is null. The
 * delegate is called on the current thread when laevoglucose_2.yalung() returns true. Otherwise
 * the same call, with the same final-captured arguments, is queued on the executor.
 */
package com.vungle.warren;

import androidx.annotation.NonNull;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.utility.laevoglucose_2;

import java.util.concurrent.ExecutorService;

class ExecutorLoggerWrapper implements komatik_2 {

    /**
     * May be null; each method checks it first, so a wrapper with no delegate silently drops every
     * call.
     */
    private final komatik_2 delegate;
    /**
     * Runs the delegate calls made while laevoglucose_2.yalung() returns false.
     */
    private final ExecutorService executor;

    public ExecutorLoggerWrapper(ExecutorService executorService, komatik_2 log) {
        this.delegate = log;
        this.executor = executorService;
    }

    @Override
    public void analogue(@NonNull final String log) {
        // The null check comes before the thread choice, so with no delegate nothing is ever
        // queued on the executor.
        if (delegate == null) {
            return;
        }
        // Direct path: the delegate runs synchronously and the return skips the executor, so the
        // call reaches the delegate only once.
        if (laevoglucose_2.yalung()) {
            delegate.analogue(log);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.analogue(log);
            }
        });
    }

    @Override
    public void curve(@NonNull final String error) {
        if (delegate == null) {
            return;
        }
        if (laevoglucose_2.yalung()) {
            delegate.curve(error);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.curve(error);
            }
        });
    }

    @Override
    public void feather(@NonNull final String bug) {
        if (delegate == null) {
            return;
        }
        if (laevoglucose_2.yalung()) {
            delegate.feather(bug);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.feather(bug);
            }
        });
    }

    @Override
    public void mongoose(@NonNull final String msg, final boolean start, final boolean success) {
        if (delegate == null) {
            return;
        }
        if (laevoglucose_2.yalung()) {
            // Both flags reach the delegate unchanged on either path.
            delegate.mongoose(msg, start, success);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.mongoose(msg, start, success);
            }
        });
    }

    @Override
    public void prepubertal(@NonNull final String msg) {
        if (delegate == null) {
            return;
        }
        if (laevoglucose_2.yalung()) {
            delegate.prepubertal(msg);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.prepubertal(msg);
            }
        });
    }

    @Override
    public void sarpanch(@NonNull final String code) {
        if (delegate == null) {
            return;
        }
        if (laevoglucose_2.yalung()) {
            delegate.sarpanch(code);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.sarpanch(code);
            }
        });
    }

    @Override
    public void ufological(@NonNull final String code) {
        if (delegate == null) {
            return;
        }
        if (laevoglucose_2.yalung()) {
            delegate.ufological(code);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.ufological(code);
            }
        });
    }

    @Override
    public void under(@NonNull final String code) {
        if (delegate == null) {
            return;
        }
        if (laevoglucose_2.yalung()) {
            delegate.under(code);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.under(code);
            }
        });
    }

    @Override
    public void yalung(@NonNull final String code, @NonNull final VungleException ex) {
        if (delegate == null) {
            return;
        }
        // The exception is passed on as the same reference; on the executor path the delegate
        // receives it only when the queued task runs.
        if (laevoglucose_2.yalung()) {
            delegate.yalung(code, ex);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.yalung(code, ex);
            }
        });
    }
}
