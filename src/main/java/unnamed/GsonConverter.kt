package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

interface GsonConverter<T> {

    val typeToken: TypeToken<T>
    val gson: Gson

    fun fromJson(value: String?): T? = Converters.fromJson3(this, value)

    fun toJson(value: T?): String? = Converters.toJson3(this, value)

    object Converters {

        /**
         * Use a GSon to convert a [T] object into a serialised json representation.
         * (Json tokens are persisted as String)
         */
        @TypeConverter
        @JvmStatic
        fun <T> toJson3(instance: GsonConverter<T>, value: T?): String? {
            // A null value gives null without calling Gson.
            return value?.let { instance.gson.toJson(value) }
        }

        /**
         * Use a GSon to convert a string json value to an object [T]
         */
        @TypeConverter
        @JvmStatic
        fun <T> fromJson3(instance: GsonConverter<T>, value: String?): T? {
            // The type token keeps the generic type T, which a plain class reference would lose to
            // erasure.
            return value?.let { instance.gson.fromJson<T>(value, instance.typeToken.type) }
        }
    }
}
