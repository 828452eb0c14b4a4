/*
 * Gson model of a status and a list of cities, each with a string id and name.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class CityModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: List<City?>? = null

    class City {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        /**
         * Gives the city name, or empty when null, wherever the item is printed.
         */
        override fun toString(): String = name ?: ""
    }
}
