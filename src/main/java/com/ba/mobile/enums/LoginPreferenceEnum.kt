/*
 * Maps stored login-preference ids to constants carrying a label string id and an allowed login
 * time in milliseconds; lookups by id go through findById, which falls back to NEVER.
 */
package com.ba.mobile.enums

import androidx.annotation.StringRes
import unnamed.StringResourceIds

enum class LoginPreferenceEnum(@JvmField val id: Int, @param:StringRes @JvmField val label: Int, @JvmField val loginTimeAllowed: Long) {
    ALWAYS(0, StringResourceIds.log_pref_always, 3155760000000L),
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms; the product is computed as an Int, where it fits, and
     * then widened to Long.
     */
    NEVER(1, StringResourceIds.log_pref_never, (4 * 60 * 60 * 1000).toLong());

    companion object {
        @JvmStatic
        fun getById(id: Int): LoginPreferenceEnum {
            return findById(id)
        }

        // Unknown ids fall back to NEVER
        fun findById(id: Int): LoginPreferenceEnum {
            val types = values()
            var type: LoginPreferenceEnum? = null
            var i = 0
            val length = types.size
            while (i < length) {
                val t = types.get(i)
                if (t.id == id) {
                    type = t
                    break
                }
                i++
            }
            if (type == null) {
                return NEVER
            }
            return type
        }
    }
}
