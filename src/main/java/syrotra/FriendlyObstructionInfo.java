/*
 * Read-only holder of an obstruction's OMID purpose, its resource, vendor key and verification
 * parameters, exposed through getters.
 */
package syrotra;

import com.iab.omid.library.vungle.adsession.FriendlyObstructionPurpose;

public class FriendlyObstructionInfo {
  private FriendlyObstructionPurpose purpose;
  private taldarix.yalung_2 resource;
  private String vendorKey;
  private String verificationParams;

  public String getVendorKey() {
    return vendorKey;
  }

  public String getVerificationParams() {
    return verificationParams;
  }

  public FriendlyObstructionPurpose getPurpose() {
    return purpose;
  }

  public taldarix.yalung_2 getResource() {
    return resource;
  }
}
