package mirivia;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.mongoose_2;

/**
 * Access to an installation ID and its token.
 */
public interface InstallationsApi {
  /**
   * Retrieves the installation ID.
   *
   * @return The retrieved installation ID
   */
  @NonNull
  public Task<String> getId();

  /**
   * Retrieves the installation token.
   */
  @NonNull
  Task<mongoose_2> getToken(boolean forceRefresh);
}
