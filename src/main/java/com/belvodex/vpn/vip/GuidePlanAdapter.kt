/*
 * Binds purchase-plan items into a list using two row layouts, and registers each row's buy button
 * so its taps reach the adapter's child-click listener.
 */
package com.belvodex.vpn.vip

import android.graphics.Paint
import android.widget.TextView
import com.belvodex.master.unblock.proxy.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GuidePlanAdapter(data : ArrayList<Plan>) : BaseMultiItemQuickAdapter<Plan, BaseViewHolder>(data) {
    init {
        addItemType(0, R.layout.v_plan_hot_layout_item)
        addItemType(1, R.layout.v_plan_layout_item)
        addChildClickViewIds(R.id.mt_buy)
    }

    override fun convert(holder: BaseViewHolder, item: Plan) {
        holder.setText(R.id.tv_title, item.title)
        // Prices get a dollar prefix, so a currentPrice of 4.99 shows as "$4.99"; the old price
        // below is drawn struck through.
        holder.setText(R.id.tv_current_price, "$" + item.currentPrice)
        holder.setText(R.id.tv_sub_discount, item.subDiscount)
        holder.getView<TextView>(R.id.old_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder.setText(R.id.old_price, "$" + item.oldPrice)
    }
}
