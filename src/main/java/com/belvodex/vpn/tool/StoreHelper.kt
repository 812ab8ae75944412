/*
 * Opens or names the app's own store page, built from the running package name, so the same code
 * serves any package it is built into.
 */
package com.belvodex.vpn.tool

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bribeza.base.util.openInBrowser

/**
 * The app's page in the store.
 */
object StoreHelper {

    /** Opens the page in the store app, or on the web when there is no store app. */
    fun openStore(activity: Activity) {
        try {
            // The market scheme needs an installed store app; without one, startActivity throws
            // and the web address is opened instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            openInBrowser(activity, webUrl(activity))
        }
    }

    /** The web address of the page, e.g. for sharing. */
    fun webUrl(context: Context): String = "https://play.google.com/store/apps/details?id=" + context.packageName
}
