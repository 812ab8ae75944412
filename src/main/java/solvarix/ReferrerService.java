/*
 * A binder interface with one call that sends a Bundle and gets a Bundle back, under a fixed
 * descriptor string. Stub.asInterface picks between an implementation found in this process and a
 * Proxy. The Proxy carries the call across the binder through the helper methods of its superclass
 * and ufological.
 */
package solvarix;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import helotry.prepubertal_2;
import helotry.ufological;

public interface ReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends prepubertal_2 implements ReferrerService {
        public static ReferrerService asInterface(IBinder iBinder) {
            // A null binder gives null rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // queryLocalInterface returns an object only when the service lives in this process.
            // Otherwise the result is not a ReferrerService, and calls go through a new Proxy.
            Object object = iInterface instanceof ReferrerService ? (ReferrerService) iInterface : new Proxy(iBinder);
            return (ReferrerService) object;
        }

        public static class Proxy extends helotry.yalung_2 implements ReferrerService {
            Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel parcel = yalung();
                ufological.prepubertal(parcel, bundle);
                Parcel parcel2 = ufological(parcel);
                // The Bundle must be read before the reply parcel is recycled on the next line.
                Bundle bundle2 = ufological.yalung(parcel2, Bundle.CREATOR);
                parcel2.recycle();
                return bundle2;
            }
        }

    }
}
