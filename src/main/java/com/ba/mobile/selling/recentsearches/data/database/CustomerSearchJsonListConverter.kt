/*
 * Lets Room keep a whole list of customer searches in one JSON text column, with both directions
 * handled by the GsonConverter defaults using the Gson instance and list type given here.
 */
package com.ba.mobile.selling.recentsearches.data.database

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.ba.mobile.selling.recentsearches.data.database.entity.CustomerSearchJson
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.GsonConverter

/**
 * Room does not create a provided converter itself, so an instance must be registered on the
 * database builder.
 */
@ProvidedTypeConverter
internal class CustomerSearchJsonListConverter(override val gson: Gson) : GsonConverter<List<CustomerSearchJson>> {
    /**
     * The anonymous subclass keeps the list's element type at runtime, which type erasure would
     * otherwise drop.
     */
    override val typeToken: TypeToken<List<CustomerSearchJson>> =
        object : TypeToken<List<CustomerSearchJson>>() {}

    // Room only picks up converters annotated on this class, so the interface defaults are re-declared here
    @TypeConverter
    override fun fromJson(value: String?): List<CustomerSearchJson>? = super.fromJson(value)

    @TypeConverter
    override fun toJson(value: List<CustomerSearchJson>?): String? = super.toJson(value)
}
