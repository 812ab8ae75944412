/*
 * create returns a fresh guard. checkNotReleased throws IllegalStateException once
 * setReleased(true) has been called, and passes again after setReleased(false). The private
 * constructor makes the nested class the only subclass. The volatile flag lets a release made on
 * one thread be seen by checks on other threads.
 */
package jalmetix;

import androidx.annotation.NonNull;

public abstract class ReleaseGuard {
    @NonNull
    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    private ReleaseGuard() {
    }

    public abstract void checkNotReleased();

    abstract void setReleased(boolean released);

    private static class ReleaseGuardImpl extends ReleaseGuard {

        private volatile boolean released;

        ReleaseGuardImpl() {
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void checkNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
