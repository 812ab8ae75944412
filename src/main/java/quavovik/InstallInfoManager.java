package quavovik;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.bribeza.base.installl.bean.ForTelsavioInstallInfoBean;
import com.bribeza.base.installl.bean.InstallInfoBean;
import com.bribeza.networklibrary.common.util.RandomUtils;

import horal.sarpanch_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import welvalio.CacheManager;
import welvalio.CacheKeys;

/**
 * Merges the Google Play install referrer ("gp") and AppsFlyer conversion data ("af") into one
 * InstallInfoBean, persists it and notifies listeners. All state is static and shared by every
 * caller.
 */
public class InstallInfoManager {
    /**
     * 安装后的信息
     */
    private static InstallInfoBean gpBean;
    private static InstallInfoBean afBean;
    private static List<InstallListener> listeners;
    /**
     * 2 means that source has answered or failed; 1 means it answered and started finalizeInstall.
     * Each side finalizes only if the other is already 2, so the later reply does it.
     */
    private static int afState, gpState;

    private static InstallInfoBean cachedBean;

    private static String cachedUtmSource;

    private static boolean initializing;

    private static String gpReferrerUrl = "";

    /**
     * Never cleared, so keys from an earlier parse stay visible to later lookups and to
     * inferSource.
     */
    private static final Map<String, String> referrerParams = new HashMap<>();
    private static String googleAdsSource = "Google Ads ACI";
    private static String facebookSource = "Facebook";
    private static String tiktokSource = "TikTok";
    private static String afNullValue = "Af value null";

    public static boolean overrideEnabled;
    public static String overrideReferrer = "";
    public static String overrideConversion = "";

    public static String utmSourceOrFallback() {
        if (getCachedBean() == null) {
            return getCachedUtmSource();
        }
        return getCachedBean().getUtmSource();
    }

    /**
     * Splits on "&" then "=" with no URL decoding; only pairs with exactly two non-empty parts are
     * kept. E.g. "utm_source=x&a=b=c" keeps utm_source=x and drops a=b=c. An empty referrer gives
     * a bean with nothing set.
     */
    private static InstallInfoBean parseReferrer(String referrer) {
        InstallInfoBean bean = new InstallInfoBean();
        if (!TextUtils.isEmpty(referrer)) {
            new StringBuilder().append("install referrer").append(referrer);
            if (!TextUtils.isEmpty(referrer)) {
                String[] referrerStr = referrer.split("&");
                for (String split : referrerStr) {
                    if (!TextUtils.isEmpty(split)) {
                        String[] item = split.split("=");
                        if (item.length == 2) {
                            String key = item[0];
                            String value = item[1];
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                referrerParams.put(key, value);
                            }
                        }
                    }
                }
                bean.setCnl(getReferrerParam("cnl"));
                String utmSource = getReferrerParam("utm_source");
                // utm_source falls back to pid, then to a source guessed from the raw string.
                if (TextUtils.isEmpty(utmSource)) {
                    utmSource = getReferrerParam("pid");
                }
                bean.setUtmSource(TextUtils.isEmpty(utmSource) ? inferSource(referrer) : utmSource);
                bean.setUtmCampaign(getReferrerParam("utm_campaign"));
                bean.setUtmMedium(getReferrerParam("utm_medium"));
                bean.setUtmContent(getReferrerParam("utm_content"));
                bean.setInfoSource(getReferrerParam("info_source"));
                bean.setCpiCost(getReferrerParam("cpi_cost"));
                bean.setReferrerUrl(referrer);
            }
        }
        return bean;
    }

    public static void notifyInstallStart() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        // Iterates a snapshot so listeners added during a callback don't affect this pass.
        CopyOnWriteArrayList<InstallListener> cow = new CopyOnWriteArrayList<>(listeners);
        for (InstallListener listener : cow) {
            listener.onInstallStart();
        }
    }

    public static void notifyInstallEnd() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        CopyOnWriteArrayList<InstallListener> cow = new CopyOnWriteArrayList<>(listeners);
        for (InstallListener listener : cow) {
            listener.onInstallEnd();
        }
    }

    public static InstallInfoBean loadSavedBean() {
        return CacheManager.get("file_key_install_info", null, InstallInfoBean.class);
    }

    /**
     * 优先取bean中的utm_source，为空时取cachedUtmSource
     */
    public static boolean isUtmSourceValid() {
        String utmSource = "";
        if (getCachedBean() != null && !TextUtils.isEmpty(getCachedBean().getUtmSource())) {
            utmSource = getCachedBean().getUtmSource();
        }
        if (TextUtils.isEmpty(utmSource)) {
            utmSource = getCachedUtmSource();
        }
        if (TextUtils.isEmpty(utmSource)) {
            return true;
        }
        return com.bribeza.base.auth.UserAttributeFlags.INSTANCE.matchesGpUtmSourceProbability(utmSource);
    }

    public static boolean checkSourceAuth() {
        if (getCachedBean() != null && !TextUtils.isEmpty(getCachedBean().getUtmSource())) {
            return com.bribeza.base.auth.UserAttributeFlags.INSTANCE.matchesGpUtmSource(getCachedBean().getUtmSource());
        } else {
            if (TextUtils.isEmpty(cachedUtmSource)) {
                cachedUtmSource = getCachedUtmSource();
            }
            return com.bribeza.base.auth.UserAttributeFlags.INSTANCE.matchesGpUtmSource(cachedUtmSource);
        }
    }

    @NonNull
    private static String getReferrerParam(String key) {
        if (referrerParams == null) return "";
        if (TextUtils.isEmpty(key)) return "";
        String value = "";
        if (referrerParams.containsKey(key)) {
            value = referrerParams.get(key);
        }
        return !TextUtils.isEmpty(value) ? value : "";
    }

    public static void notifyInstallInfo(boolean isAuth, InstallInfoBean bean) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        CopyOnWriteArrayList<InstallListener> cow = new CopyOnWriteArrayList<>(listeners);
        for (InstallListener listener : cow) {
            listener.onInstallInfo(isAuth, bean);
        }
    }

    /**
     * Updates the memory cache and the stored copy together.
     */
    public static void saveInstallBean(InstallInfoBean bean) {
        cachedBean = bean;
        CacheManager.put("file_key_install_info", bean, true);
    }

    public static void dispatchInstall(@NonNull Context context, @NonNull InstallInfoBean bean) {
        if (CacheManager.getBoolean(CacheKeys.installInfoReportedKey, false)) {
            return;
        }
        sarpanch_2.sarpanch(context, bean);
        horal.prepubertal_2.mongoose(context, bean);
    }

    public static void addListener(InstallListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    private static void dispatchIfPresent(@NonNull Context context, InstallInfoBean bean) {
        if (bean == null) return;
        dispatchInstall(context, bean);
    }

    private static void finalizeInstall(final Context context) {
        initializing = false;
        // Nothing is saved, dispatched or notified while this flag reads true.
        if (CacheManager.getBoolean(CacheKeys.installCallReportedKey, false)) {
            return;
        }
        InstallInfoBean finalBean = null;
        // A gp referrer containing "telsavio" wins; otherwise the af bean, falling back to gp.
        if (gpBean != null
                && isTelsavioReferrer(gpBean.getReferrerUrl())) {
            finalBean = gpBean;
        } else {
            finalBean = afBean != null ? afBean : gpBean;
        }
        if (finalBean == null) {
            return;
        }
        // Only the first bean with an info source is persisted; later ones are still dispatched
        // and sent to listeners.
        if (loadSavedBean() == null || TextUtils.isEmpty(loadSavedBean().getInfoSource())) {
            saveInstallBean(finalBean);
        }
        saveTelsavioInfo(finalBean);
        dispatchIfPresent(context, finalBean);
        final InstallInfoBean finalBean1 = finalBean;
        // Listeners run later on a posted Runnable, after the bean is saved, so checkSourceAuth
        // sees it.
        lantero.MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyInstallInfo(checkSourceAuth(), finalBean1);
            }
        }, RandomUtils.randomLong(200L, 500L));
    }

    public static InstallInfoBean getCachedBean() {
        // Reloads from storage when the cache is empty or has no utm source.
        if (cachedBean == null || TextUtils.isEmpty(cachedBean.getUtmSource())) {
            cachedBean = loadSavedBean();
        }
        return cachedBean;
    }

    /**
     * Plain case-sensitive substring match.
     */
    private static boolean isTelsavioReferrer(String gpReferrerUrl) {
        if (TextUtils.isEmpty(gpReferrerUrl)) return false;
        if (gpReferrerUrl.contains("telsavio")) return true;
        return false;
    }

    public static void saveUtmSource(String source) {
        cachedUtmSource = source;
        CacheManager.put("file_key_install_gp_referrer_utm_source", source);
    }

    public static String getCachedUtmSource() {
        if (!TextUtils.isEmpty(cachedUtmSource)) {
            return cachedUtmSource;
        }
        // Stored default is "", so an unsaved source stays empty and storage is read again next
        // call.
        cachedUtmSource = CacheManager.getString("file_key_install_gp_referrer_utm_source", "");
        return cachedUtmSource;
    }

    /**
     * Copies the utm fields into a separate bean stored as a JSON string under its own key.
     */
    public static void saveTelsavioInfo(InstallInfoBean bean) {
        if (bean == null) return;
        ForTelsavioInstallInfoBean telsavioInstallInfoBean = new ForTelsavioInstallInfoBean();
        telsavioInstallInfoBean.setUtmSource(bean.getUtmSource());
        telsavioInstallInfoBean.setUtmCampaign(bean.getUtmCampaign());
        telsavioInstallInfoBean.setmUtmCampaignNamem(bean.getUtmCampaignName());
        telsavioInstallInfoBean.setUtmContent(bean.getUtmContent());
        telsavioInstallInfoBean.setUtmMedium(bean.getUtmMedium());
        telsavioInstallInfoBean.setmUtmMediumName(bean.getUtmMediumName());
        telsavioInstallInfoBean.setUtmCountry(bean.getUtmCountry());
        telsavioInstallInfoBean.setUtmCreativeId(bean.getUtmCreativeId());
        telsavioInstallInfoBean.setmUtmCreativeName(bean.getUtmCreativeName());
        telsavioInstallInfoBean.setmUtmMediumSource(bean.getUtmMediaSource());
        String telsavioStr = new Gson().toJson(telsavioInstallInfoBean);
        CacheManager.put("file_key_install_info_for_telsavio", telsavioStr, true);
    }

    /**
     * Order matters: gclid first, then the af keys, then substrings. A "google-play" referrer
     * yields "", and nothing parsed at all also yields "".
     */
    private static String inferSource(String referrerString) {
        if (referrerParams.isEmpty()) return "";
        if (referrerParams.containsKey("gclid")) {
            return googleAdsSource;
        }

        if (referrerParams.containsKey("af_tranid") || referrerParams.containsKey("not%20set")) {
            return afNullValue;
        }

        if (referrerString.contains("facebook")) {
            return facebookSource;
        }

        if (referrerString.contains("bytedance")) {
            return tiktokSource;
        }

        if (referrerString.contains("google-play")) {
            return "";
        }

        return afNullValue;
    }

    /**
     * 初始化渠道信息
     */
    @WorkerThread
    public static void initialize(final Context context, final String afKey) {
        // Starts the Play referrer read and AppsFlyer together; whichever replies second normally
        // calls finalizeInstall.
        if (initializing) {
            return;
        }
        initializing = true;
        horal.ufological.under();
        try {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    String referrer;
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            ReferrerDetails response = null;
                            try {
                                response = referrerClient.getInstallReferrer();
                            } catch (Throwable e) {
                                gpState = 2;
                                e.printStackTrace();
                            }
                            referrer = "";
                            if (response != null) {
                                // E.g. raw "utm_source=x" gives referrer
                                // "utm_source=x&info_source=gp" and gpReferrerUrl ending in
                                // "&info_source=gp&info_source=gp". An override replaces the whole
                                // referrer, suffix included.
                                referrer = response.getInstallReferrer() + "&info_source=gp";
                                if (overrideEnabled) {
                                    referrer = overrideReferrer;
                                }
                                gpReferrerUrl = referrer;
                                gpReferrerUrl += "&info_source=gp";
                            }
                            // With no response the referrer is "", so gpBean is empty but still
                            // tagged "gp".
                            gpBean = parseReferrer(referrer);
                            gpBean.setGpReferrerUrl(gpReferrerUrl);
                            gpBean.setInfoSource("gp");
                            // Listeners hear the install end only when a utm source was found.
                            if (!TextUtils.isEmpty(gpBean.getUtmSource())) {
                                saveUtmSource(gpBean.getUtmSource());
                                notifyInstallEnd();
                            }
                            gpState = 2;
                            // A telsavio referrer finalizes at once without waiting for AppsFlyer.
                            if (isTelsavioReferrer(referrer) || afState == 2) {
                                gpState = 1;
                                finalizeInstall(context);
                            } else {
                                //等待af回来
                                gpState = 2;
                            }
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:

                            // Connection couldn't be established. A waiting af reply is finalized
                            // without gp.
                            gpState = 2;
                            if (afState == 2) {
                                gpState = 1;
                                finalizeInstall(context);
                            }
                            break;
                    }
                    try {
                        // The referrer is read once; the connection is closed whatever the
                        // response code.
                        referrerClient.endConnection();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Lost before any answer: a waiting af reply is finalized without gp.
                    boolean unanswered = gpState == 0;
                    gpState = 2;
                    if (unanswered && afState == 2) {
                        gpState = 1;
                        finalizeInstall(context);
                    }
                }
            });

            AppsFlyerLib.getInstance().setDebugLog(true);
            AppsFlyerLib.getInstance().init(afKey, new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> conversionData) {
                    afState = 2;
                    if (conversionData == null) {
                        finalizeInstall(context);
                        return;
                    }
                    if (overrideEnabled) {
                        conversionData.clear();
                        // Override format is "k=v, k=v", e.g. "af_status=Non-organic,
                        // media_source=x"; each item needs "=" followed by a value.
                        String[] regButtons = overrideConversion.split(", ");
                        for (String str : regButtons) {
                            String[] strings = str.split("=");
                            conversionData.put(strings[0], strings[1]);
                        }
                    }
                    // A missing af_status is treated like organic.
                    String status = conversionData.get("af_status") == null ?
                            "" : (String) conversionData.get("af_status");
                    if (status.equals("Non-organic")) {
                        // The first parser that accepts the data builds afBean; the last fallback
                        // also takes cachedUtmSource.
                        if (ballade.sarpanch_2.prepubertal(conversionData)) {
                            afBean = ballade.sarpanch_2.yalung(conversionData);
                        } else if (ballade.yalung_2.prepubertal(conversionData)) {
                            afBean = ballade.yalung_2.yalung(conversionData);
                        } else if (ballade.prepubertal_2.prepubertal(conversionData)) {
                            afBean = ballade.prepubertal_2.yalung(conversionData);
                        } else {
                            afBean = ballade.ufological.yalung(conversionData, cachedUtmSource);
                        }
                        afBean.setGpReferrerUrl(gpReferrerUrl);
                        // If gp has not replied yet, its callback finalizes because afState is
                        // already 2.
                        if (gpState == 2) {
                            //gp已返回，可以回调
                            afState = 1;
                            finalizeInstall(context);
                        }
                    } else {
                        afBean = null;
                        String sourceStr = "";
                        StringBuilder sb = new StringBuilder();
                        // Flattened as "k=v&" per entry, e.g. {af_status=Organic} gives
                        // "af_status=Organic&".
                        for (String key : conversionData.keySet()) {
                            Object val = conversionData.get(key);
                            sb.append(key).append("=").append(val).append("&");
                        }
                        sourceStr = sb.toString();
                        // Needs gpBean from the Play referrer callback; until it comes, that
                        // callback finalizes, as afState is already 2. A gp bean without a utm
                        // source takes the af_status value.
                        if (gpBean == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(gpBean.getUtmSource())) {
                            String utmSource = (String) conversionData.get("af_status");
                            gpBean.setUtmSource(utmSource);
                        }
                        String infoSource = gpBean.getInfoSource();
                        // E.g. "gp" becomes "gp_af".
                        infoSource += "_af";
                        gpBean.setInfoSource(infoSource);
                        gpBean.setAfReferrer(sourceStr);
                        gpBean.setGpReferrerUrl(gpReferrerUrl);
                        finalizeInstall(context);
                    }
                }

                @Override
                public void onConversionDataFail(String errorMessage) {
                    // Marks af as answered; the gp callback then finalizes, or this one when gp
                    // has already answered.
                    afState = 2;
                    new StringBuilder().append("error getting conversion data: ").append(errorMessage);
                    if (gpState == 2) {
                        afState = 1;
                        finalizeInstall(context);
                    }
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> attributionData) {
                    afState = 2;
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    afState = 2;
                    new StringBuilder().append("error onAttributionFailure : ").append(errorMessage);
                    // Needs gpBean from the Play referrer callback; until it comes, that callback
                    // finalizes.
                    if (gpBean == null) {
                        return;
                    }
                    String infoSource = gpBean.getInfoSource();
                    infoSource += "_af";
                    gpBean.setInfoSource(infoSource);
                    String afReferrer = "onAttributionFailure=" + errorMessage;
                    gpBean.setAfReferrer(afReferrer);
                    gpBean.setGpReferrerUrl(gpReferrerUrl);
                    finalizeInstall(context);
                }
            }, context);
            AppsFlyerLib.getInstance().start(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Runs straight away, before either callback: a saved bean is dispatched and sent to
        // listeners now, and again after finalizeInstall.
        if (!CacheManager.getBoolean(CacheKeys.installCallReportedKey, false)) {
            InstallInfoBean bean = loadSavedBean();
            if (bean != null) {
                initializing = false;
                saveTelsavioInfo(loadSavedBean());
                dispatchIfPresent(context, bean);
                notifyInstallInfo(checkSourceAuth(), bean);
            }
        } else {
            initializing = false;
            //yoadx渠道信息准备好
            saveTelsavioInfo(loadSavedBean());
        }
    }
}
