/*
 * Test Application that prepares the device before BestApplication.onCreate runs. It starts
 * BackendServer, fakes a Play Store with an install-referrer service in the shadow package
 * manager, and sets up the BasePopup content provider. installPlayStore is public and static,
 * taking the Application and the referrer, so it also works outside onCreate.
 */
package com.belvodex.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

import stub.backend.BackendServer;

/**
 * The app on a device as the start command runs it: the backend stand-in is up and the Play Store
 * is installed, answering the install referrer of an organic install, before the app starts; the
 * providers of the libraries run first, as on a device.
 */
public class DeviceApplication extends BestApplication {

    @Override
    public void onCreate() {
        BackendServer.start();
        installPlayStore(this, "utm_source=google-play&utm_medium=organic");
        // BasePopup's provider runs before the Application on a device; the update popup needs it.
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class,
                "com.github.razerdp.com.belvodex.master.unblock.proxy.BasePopupInitializer");
        // Runs last, so the app's own start finds the backend, the store and the provider in
        // place.
        super.onCreate();
    }

    /** A Play Store (version 8.3.73) whose install-referrer service answers with the referrer. */
    public static void installPlayStore(Application app, String referrer) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        packages.installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packages.addServiceIfNotPresent(service);
        // The service and this filter let an intent with the referrer bind action resolve to the
        // Play Store component.
        packages.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding to that component hands back this stub, whose c ignores the request and answers
        // with a Bundle holding only install_referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }
}
