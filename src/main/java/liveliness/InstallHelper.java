package liveliness;

import com.belvodex.vpn.common.cloud.sarpanch_2;
import com.bribeza.base.app.BaseApplication;
import com.bribeza.base.install.prepubertal_2;
import com.bribeza.base.installl.bean.InstallInfoBean;

import garmetix.ufological;

public class InstallHelper extends prepubertal_2 {

    public static void start() {
        quavovik.yalung_2.offline(new quavovik.prepubertal_2() {

            // Left empty, so this callback has no effect.
            @Override
            public void prepubertal() {
            }

            @Override
            public void yalung(boolean offlineModel, InstallInfoBean installInfo) {
                ufological.yalung.prepubertal();
                sarpanch_2.sandburg(BaseApplication.Companion.yalung(), true, null);
            }

            // Repeats the two calls made in yalung, then also passes the application instance to
            // garmetix.prepubertal_2.prepubertal.
            @Override
            public void ufological() {
                ufological.yalung.prepubertal();
                sarpanch_2.sandburg(BaseApplication.Companion.yalung(), true, null);
                garmetix.prepubertal_2.prepubertal(BaseApplication.Companion.yalung());
            }

        });
    }
}
