/*
 * Kotlin extension and top-level helpers for views and outside links. They cover visibility
 * toggles and a clickable span inside a TextView. The store and browser links fall back from the
 * store app to the browser and, finally, to a printed stack trace.
 */
package com.bribeza.base.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * Shows [text] with its part [linkText] in [color] and underlined; tapping that part calls
 * [onLinkClick].
 */
fun TextView.setClickableSpan(text: String, linkText: String, color: Int, onLinkClick: (View) -> Unit) {
    val spannable = SpannableString(text)
    // Only the first occurrence becomes a link; if linkText is absent, the plain text is still
    // set.
    val start = text.indexOf(linkText)
    if (start >= 0) {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = true
            }
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Opens [url] in the Play Store app, or like [openInBrowser] when there is none.
 */
fun openInStore(context: Context, url: String) {
    try {
        context.startActivity(viewIntent(url).setPackage("com.android.vending"))
    } catch (e: ActivityNotFoundException) {
        openInBrowser(context, url)
    }
}

fun openInBrowser(context: Context, url: String) {
    try {
        context.startActivity(viewIntent(url))
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

private fun viewIntent(url: String) =
    Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
