/*
 * Accepts a reply whose top level is a JSON object or an array, and keeps one object from it. When
 * the top level is an array, the kept object is its first element. The object is stored both as an
 * org.json value in json and as a Gson-rendered string that getJsonDataAsString returns, so
 * parseJson must receive such text first.
 */
package com.ba.mobile.connect.json.nfs.pricequote

import com.ba.mobile.connect.json.FirstJsonElement
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import timber.log.Timber

class GetPriceQuote : FirstJsonElement() {

    private var jsonString: String? = null

    override fun parseJson(response: String) {
        try {
            if (response.isNotEmpty()) {
                // nextValue reads only the leading value, so its type picks the branch; any other
                // kind of value leaves json and jsonString unchanged.
                val jsonElement = JSONTokener(response).nextValue()
                if (jsonElement is JSONObject) {
                    json = jsonElement
                    jsonString = Gson().fromJson(response, JsonObject::class.java).toString()
                } else if (jsonElement is JSONArray) {
                    val jsonArray = jsonElement
                    // For [{"a":1},{"a":2}], only {"a":1} is kept in both fields.
                    json = jsonArray.getJSONObject(0)
                    jsonString = Gson().fromJson(
                        response, JsonElement::class.java
                    ).asJsonArray[0].toString()
                }
            }
        } catch (npe: NullPointerException) {
            Timber.e(npe)
        }
    }

    /**
     * The !! throws while jsonString is still null, which is the case until parseJson has stored
     * an object.
     */
    public override fun getJsonDataAsString(): String = jsonString!!
}
