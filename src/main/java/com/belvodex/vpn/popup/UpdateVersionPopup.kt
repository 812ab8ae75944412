/*
 * Shows a centered, modal message dialog whose title, subtitle and button text come from one of
 * four showWithText overloads, each writing the text into the inflated binding and then calling
 * showPopupWindow. By default, back press and outside taps do not close it, and the button only
 * dismisses it. The five-argument overload can make the dialog cancelable and installs a button
 * listener that runs a caller block.
 */
package com.belvodex.vpn.popup

import android.app.Activity
import android.view.Gravity
import android.view.animation.Animation
import com.belvodex.vpn.databinding.PopupUpdateVersionBinding
import com.bribeza.base.util.gone
import razerdp.basepopup.BasePopupWindow

class UpdateVersionPopup(val activity: Activity) : BasePopupWindow(activity.applicationContext) {

    /**
     * Inflated once per instance, so every overload writes into the same views each time this
     * popup is shown again.
     */
    private var binding: PopupUpdateVersionBinding =
        PopupUpdateVersionBinding.inflate(activity.layoutInflater)

    init {
        contentView = binding.root
        bindEvent()
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(false)
    }

    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    private fun bindEvent() {
        binding.singleOk.setOnClickListener {
            dismiss()
        }
    }

    fun showWithText(
        subTitle: String
    ) {
        binding.tvSubTitle.text = subTitle
        binding.tvTitle.gone()
        showPopupWindow()
    }

    fun showWithText(
        title: String,
        subTitle: String
    ) {
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
        showPopupWindow()
    }

    fun showWithText(
        title: String,
        subTitle: String,
        buttonText: String
    ) {
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
        binding.singleOk.text = buttonText
        showPopupWindow()
    }

    fun showWithText(
        title: String,
        subTitle: String,
        buttonText: String,
        isCancel: Boolean,
        block: (() -> Unit)?
    ) {
        if (isCancel) {
            setBackPressEnable(true)
            setOutSideDismiss(true)
        } else {
            setBackPressEnable(false)
            setOutSideDismiss(false)
        }
        binding.tvTitle.text = title
        binding.tvSubTitle.text = subTitle
        binding.singleOk.text = buttonText
        // Replaces the dismiss-only listener from bindEvent on this instance; when isCancel is
        // false the button runs block but leaves the popup open.
        binding.singleOk.setOnClickListener {
            if (isCancel) {
                dismiss()
            }
            block?.invoke()
        }
        showPopupWindow()
    }
}
