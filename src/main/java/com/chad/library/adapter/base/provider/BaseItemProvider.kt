/*
 * Base class for one row type in a provider-based multi-type list adapter. A subclass supplies its
 * layout and view type and binds data in convert. It may also override the lifecycle and
 * child-click hooks, which by default do nothing or return false. Because context is lateinit, it
 * must be assigned before it is read. The click and long-click id lists are mutable lists that a
 * subclass fills so the adapter knows which child views to wire.
 */
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

abstract class BaseItemProvider<T> {

    lateinit var context: Context

    /**
     * Held weakly so a provider does not keep its adapter alive; it stays null until attachAdapter
     * is called.
     */
    private var adapterRef: WeakReference<BaseProviderMultiAdapter<T>>? = null

    /**
     * item layoutId
     */
    @LayoutRes
    abstract fun layoutId(): Int

    /**
     * itemType
     */
    abstract fun itemViewType(): Int

    /**
     * 返回子view点击事件集合
     */
    fun clickViewIds(): ArrayList<Int> {
        return clickIds()
    }

    /**
     * Created on first access without synchronization, so that first access must not race across
     * threads. The same list is returned on each call, so ids added to it persist.
     */
    private val clickViewIdsLazy: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }

    private fun clickIds(): ArrayList<Int> {
        return clickViewIdsLazy
    }

    /**
     * 返回子view长按事件集合
     */
    fun longClickViewIds(): ArrayList<Int> {
        return longClickIds()
    }

    /**
     * Uses the same unsynchronized lazy pattern as the click list, but is kept separate so
     * long-click ids are wired independently.
     */
    private val longClickViewIdsLazy: ArrayList<Int> by lazy(LazyThreadSafetyMode.NONE) { arrayListOf() }

    private fun longClickIds(): ArrayList<Int> {
        return longClickViewIdsLazy
    }

    /**
     * 刷新 Adapter 时传入的 Payload。
     *
     * @param helper
     * @param data 新的数据
     * @param payloads 用于更新的可变参数
     */
    open fun convertPayloads(helper: BaseViewHolder, data: T, payloads: List<Any>) {}

    /**
     * 主要被用于每一项 item 的 view 绑定数据
     *
     * @param helper A fully initialized helper.
     * @param data The item to represent.
     */
    abstract fun convert(helper: BaseViewHolder, data: T)


    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    @Suppress("MemberVisibilityCanBePrivate")
    open fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Builds the holder from the view that getItemView returns for layoutId(); override this
        // to create a custom holder.
        return BaseViewHolder(parent.getItemView(layoutId()))
    }

    /**
     * 简化的CLick事件
     */
    open fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: T,
        position: Int
    ) {
    }

    /**
     * 简化的LongClick事件
     */
    open fun onChildLongClick(
        helper: BaseViewHolder,
        view: View,
        data: T,
        position: Int
    ) {
    }

    /**
     * 简化的ChildClick事件
     */
    open fun onChildClickConsumed(
        helper: BaseViewHolder,
        view: View,
        data: T,
        position: Int
    ): Boolean = false

    /**
     * 简化的ChildLongClick事件
     */
    open fun onChildLongClickConsumed(
        helper: BaseViewHolder,
        view: View,
        data: T,
        position: Int
    ): Boolean = false

    fun attachAdapter(adapter: BaseProviderMultiAdapter<T>) {
        this.adapterRef = WeakReference(adapter)
    }
}
