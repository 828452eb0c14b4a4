/*
 * Gson model of a list of areas, each with an id, name and pincode, all kept as strings.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class AreaModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: List<Area?>? = null

    class Area {
        @SerializedName("area_id")
        var areaId: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("pincode")
        var pincode: String? = null

        /**
         * Gives the area's name, or an empty string when it is null, wherever the item is printed.
         */
        override fun toString(): String = name ?: ""
    }
}
