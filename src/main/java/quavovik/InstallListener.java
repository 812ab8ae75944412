/*
 * Callbacks for the start, the end and the final result of install attribution, along with its
 * auth flag.
 */
package quavovik;

import com.bribeza.base.installl.bean.InstallInfoBean;

public interface InstallListener {
    void onInstallStart();

    void onInstallEnd();

    void onInstallInfo(boolean isAuth, InstallInfoBean bean);
}
