package com.bribeza.base.auth

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.bribeza.base.auth.bean.adlimit.UserAttributesConfig
import com.bribeza.networklibrary.common.util.DeviceUtils

import java.util.Locale

import welvalio.CacheManager

/**
 * appContext is held in a static field, so configure should be given the application Context.
 */
@SuppressLint("StaticFieldLeak")
object UserAttributeFlags {

    /**
     * All flags stay false until configure runs. Each check resets its flag to false when its
     * label is not in limitLabels.
     */
    private var oldUser = false
    private var mccLimited = false
    private var notGpInstall = false
    private var forbiddenRegion = false
    private var appContext: Context? = null
    private val TAG = UserAttributeFlags::class.java.simpleName

    private var config: UserAttributesConfig = UserAttributesConfig()

    /**
     * Country, language and region matches can only set the flag to true. None of them clears it.
     */
    private fun checkForbiddenRegion() {
        if (!config.limitLabels.contains(config.userLabel.forbiddenRegion.common.label)) {
            forbiddenRegion = false
            return
        }
        // 黑名单
        val countryList = listOf("CN")
        val languageList = listOf("zh")
        val regionList = listOf<String>()     // 可以加入更多黑名单地区

        // 获取当前用户 Locale
        val systemLocale = DeviceUtils.getLocale(appContext!!)
        val systemCountry = systemLocale?.country ?: ""
        val systemLanguage = DeviceUtils.getLanguage(appContext!!)
        val systemRegion = DeviceUtils.getLocaleString(appContext!!)

        // containsValue is exact, case-sensitive equality, so "cn" does not match "CN".
        if (containsValue(countryList, systemCountry)) {
            forbiddenRegion = true
        }

        if (containsValue(languageList, systemLanguage)) {
            forbiddenRegion = true
        }

        if (containsValue(regionList, systemRegion)) {
            forbiddenRegion = true
        }

        // 调试预览数据
        if (bonapartism.yalung_2.yalung.prepubertal()) {
            if (config.userLabel.forbiddenRegion.common.debugState == true) {
                forbiddenRegion = true
            } else if (config.userLabel.forbiddenRegion.common.debugState == false) {
                forbiddenRegion = false
            }
        }
    }

    private fun checkMccLimit() {
        // 判断：是否开启规则监测
        if (!config.limitLabels.contains(config.userLabel.limitRegion.common.label)) {
            mccLimited = false
            return
        }
        val limitMcc = config.userLabel.limitRegion.rule.limitMcc
        val currentMcc = DeviceUtils.getMcc(appContext!!)

        // An empty limitMcc list never limits.
        mccLimited = if (limitMcc.isNotEmpty()) containsValue(limitMcc, currentMcc) else false

        // 调试预览数据
        if (bonapartism.yalung_2.yalung.prepubertal()) {
            if (config.userLabel.limitRegion.common.debugState == true) {
                mccLimited = true
            } else if (config.userLabel.limitRegion.common.debugState == false) {
                mccLimited = false
            }
        }
    }

    // 检测是否非 Google Play 安装
    private fun checkNotGpInstall() {
        if (!config.limitLabels.contains(config.userLabel.notGpInstall.common.label)) {
            notGpInstall = false
            return
        }
        try {
            val packageName = appContext!!.packageName
            var installerPackageName: String? = appContext!!.packageManager.getInstallerPackageName(packageName)
            // On API 30 and above, the installer from getInstallSourceInfo replaces the older
            // lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val sourceInfo = appContext!!.packageManager.getInstallSourceInfo(packageName)
                installerPackageName = sourceInfo.installingPackageName
            }
            // Defaults to true. Only an installer of exactly "com.android.vending" clears it. An
            // exception also leaves it true, and the exception is reported.
            notGpInstall = true
            if (!TextUtils.isEmpty(installerPackageName)) {
                if ("com.android.vending" == installerPackageName) {
                    notGpInstall = false
                }
            }
        } catch (e: Throwable) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
            notGpInstall = true
        }
        // 调试预览数据
        if (bonapartism.yalung_2.yalung.prepubertal()) {
            if (config.userLabel.notGpInstall.common.debugState == true) {
                notGpInstall = true
            } else if (config.userLabel.notGpInstall.common.debugState == false) {
                notGpInstall = false
            }
        }
    }

    private fun checkOldUser() {
        if (!config.limitLabels.contains(config.userLabel.oldUser.common.label)) {
            oldUser = false
            return
        }
        val currentTime = System.currentTimeMillis()
        val firstLaunchTime = CacheManager.getLong(welvalio.CacheKeys.firstOpenTimeKey, 0L)

        // The first run with this label enabled stores the current time and never counts as old.
        if (firstLaunchTime == 0L) {
            CacheManager.put(welvalio.CacheKeys.firstOpenTimeKey, currentTime)
            oldUser = false
            return
        } else {
            // The limit depends on isGpChannel, not on notGpInstall.
            val limitDay = if (isGpChannel()) {
                config.userLabel.oldUser.rule.gpSourceLimit
            } else {
                config.userLabel.oldUser.rule.notGpSourceLimit
            }
            // With limitDay 7, the user is old once more than 604,800,000 ms have passed since the
            // stored first launch.
            oldUser = currentTime > (CacheManager.getLong(welvalio.CacheKeys.firstOpenTimeKey, -1L) + (limitDay * (24L * 60 * 60 * 1000)))
        }

        // 调试预览数据
        if (bonapartism.yalung_2.yalung.prepubertal()) {
            if (config.userLabel.oldUser.common.debugState == true) {
                oldUser = true
            } else if (config.userLabel.oldUser.common.debugState == false) {
                oldUser = false
            }
        }
    }

    /**
     * 检查一个myList中是否包含一个EqualStr的字符串
     * @param myList            要查给定字符串是否在那个集合内
     * @param equalStr          表示要查询是否在集合内的的那个字符串
     */
    private fun containsValue(myList: List<String>, equalStr: String): Boolean {
        return myList.any { it == equalStr }
    }

    fun isGpChannel(): Boolean {
        return quavovik.InstallInfoManager.isUtmSourceValid()
    }

    /**
     * 所有限制标记都未命中时返回 true
     */
    fun isUnrestricted(): Boolean {
        // True only when all four flags are false, which also holds before configure runs.
        return !forbiddenRegion && !mccLimited && !notGpInstall && !oldUser
    }

    fun isForbiddenRegion(): Boolean {
        return forbiddenRegion
    }

    fun isMccLimited(): Boolean {
        return mccLimited
    }

    fun isNotGpInstall(): Boolean {
        return notGpInstall
    }

    fun isOldUser(): Boolean {
        return oldUser
    }

    /**
     * These are substring tests on the source lowercased with the default locale. Config entries
     * are used as written, and an empty list falls back to built-in keywords.
     */
    fun matchesGpUtmSource(utmSource: String): Boolean {
        if (config.gpUtmSource.isEmpty()) {
            return utmSource.lowercase(Locale.getDefault()).contains("organic") ||
                utmSource.lowercase(Locale.getDefault()).contains("google-play")
        }
        return config.gpUtmSource.any { utmSource.lowercase(Locale.getDefault()).contains(it) }
    }

    fun matchesGpStoreSource(utmSource: String): Boolean {
        if (config.gpStoreSource.isEmpty()) {
            return utmSource.lowercase(Locale.getDefault()).contains("organic") ||
                utmSource.lowercase(Locale.getDefault()).contains("google-play") ||
                utmSource.lowercase(Locale.getDefault()).contains("gp") ||
                utmSource.lowercase(Locale.getDefault()).contains("google")
        }
        return config.gpStoreSource.any { utmSource.lowercase(Locale.getDefault()).contains(it) }
    }

    fun matchesGpUtmSourceProbability(utmSource: String): Boolean {
        if (config.gpUtmSourceProbability.isEmpty()) {
            return utmSource.lowercase(Locale.getDefault()).contains("organic") ||
                utmSource.lowercase(Locale.getDefault()).contains("google-play") ||
                utmSource.lowercase(Locale.getDefault()).contains("empty") ||
                utmSource.lowercase(Locale.getDefault()).contains("not%20set")
        }
        return config.gpUtmSourceProbability.any { utmSource.lowercase(Locale.getDefault()).contains(it) }
    }

    /**
     * The context and config must be set first, because every check reads appContext with !!. Each
     * call recomputes all four flags.
     */
    fun configure(app: Context, configData: UserAttributesConfig) {
        appContext = app
        config = configData
        checkForbiddenRegion()
        checkMccLimit()
        checkNotGpInstall()
        checkOldUser()
    }
}
