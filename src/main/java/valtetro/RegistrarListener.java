package valtetro;

import androidx.annotation.NonNull;

/**
 * A listener for {@link Registrar} instances.
 */
public interface RegistrarListener {
    /**
     * Receives the registrar without knowing its concrete type.
     */
    void onRegistered(@NonNull Registrar<?> registrar);
}
