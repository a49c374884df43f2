/*
 * A Gson factory for values declared as baseType, told apart by a label stored in one JSON field.
 * registerSubtype fills two maps that are kept in step. For each Gson instance, create resolves a
 * delegate adapter for every registered subtype. It then returns an adapter that reads the whole
 * element, picks the delegate by its label and passes it the element; writing does the reverse,
 * with the label placed first. Subtypes registered after create has run are not seen by that
 * adapter, because the delegates are fixed when it is built.
 */
package com.ba.mobile.common.network.jsonadapter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic type: the JSON object's typeFieldName field holds a label, and the
 * label picks the registered subtype that the rest of the object is read as. Writing adds the
 * subtype's label under the same field. Labels and subtypes must each be registered once.
 */
class RuntimeTypeAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String,
) : TypeAdapterFactory {

    /**
     * The two maps always hold the same pairs in opposite directions, so each label maps to
     * exactly one subtype and back.
     */
    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated type or label throws IllegalArgumentException before either map is changed.
        require(!subtypeToLabel.containsKey(type) && !labelToSubtype.containsKey(label)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base type is claimed here. A field declared as a subtype gets null, so
        // Gson moves on to its other factories.
        if (type.rawType != baseType) return null

        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // Passing this to getDelegateAdapter skips this factory, so the delegates do not loop back
        // into it.
        val labelToDelegate = labelToSubtype.mapValues { (_, subtype) ->
            gson.getDelegateAdapter(this, TypeToken.get(subtype))
        }
        val subtypeToDelegate = subtypeToLabel.keys.associateWith { subtype ->
            gson.getDelegateAdapter(this, TypeToken.get(subtype))
        }

        // nullSafe lets JSON null read as null, and null values write as null, without reaching
        // read or write.
        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val element = elementAdapter.read(reader)
                // If the element is not an object, asJsonObject throws. A missing label field
                // gives null and falls through to the exception below.
                val label = element.asJsonObject.get(typeFieldName)?.asString
                    ?: throw JsonParseException(
                        "cannot read ${baseType.name}: it has no field named $typeFieldName"
                    )
                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException("cannot read ${baseType.name} subtype $label: it is not registered")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(out: JsonWriter, value: R) {
                // The lookup uses the exact runtime class, so a subclass of a registered subtype
                // is rejected unless it is registered itself.
                val subtype = (value as Any).javaClass
                val label = subtypeToLabel[subtype]
                    ?: throw JsonParseException("cannot write ${subtype.name}: it is not registered")
                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate.getValue(subtype) as TypeAdapter<Any>
                val fields = delegate.toJsonTree(value).asJsonObject
                // A new object is built so the label field comes first. If the delegate also
                // writes a field named typeFieldName, add overwrites the label with that field's
                // value.
                val labelled = JsonObject()
                labelled.add(typeFieldName, JsonPrimitive(label))
                for ((name, field) in fields.entrySet()) {
                    labelled.add(name, field)
                }
                elementAdapter.write(out, labelled)
            }
        }.nullSafe()
    }

    companion object {
        /**
         * JvmStatic lets Java callers write RuntimeTypeAdapterFactory.of(...).
         */
        @JvmStatic
        fun <T : Any> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
