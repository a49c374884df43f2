package com.ba.mobile.common.network.jsonadapter

import androidx.annotation.Keep

/**
 * Marks the enum constant that EnumDefaultValueDeserializer returns
 * when no constant matches the parsed value.
 */
@Keep
annotation class EnumDefaultValue
