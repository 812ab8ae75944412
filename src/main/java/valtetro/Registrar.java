/*
 * Registers an ObjectEncoder for a class and returns a registrar of the same type, so calls chain.
 */
package valtetro;

import androidx.annotation.NonNull;

import retardatory.ObjectEncoder;

public interface Registrar<T extends Registrar<T>> {

    @NonNull
    <S> T register(@NonNull final Class<S> serviceClass, @NonNull ObjectEncoder<? super S> factory);
}
