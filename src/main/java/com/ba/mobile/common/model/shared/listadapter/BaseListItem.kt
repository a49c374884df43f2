package com.ba.mobile.common.model.shared.listadapter

/**
 * base class use for reused adapters.
 */
abstract class BaseListItem {
    /**
     * Subclasses override these; the defaults are a null id and no divider.
     */
    open val id: String? = null
    open val hasDivider: Boolean? = false
}
