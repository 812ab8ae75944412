/*
 * A single shared key that contributes nothing to a message digest, so every use of it hashes the
 * same.
 */
package sylelia;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class EmptySignature implements woolshed.prepubertal_2 {

  /**
   * Private constructor plus this instance make obtain the only way to get one.
   */
  private static final EmptySignature INSTANCE = new EmptySignature();

  @NonNull
  public static EmptySignature obtain() {
    return INSTANCE;
  }

  private EmptySignature() {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }

  @Override
  public void yalung(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }
}
