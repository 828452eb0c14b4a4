/*
 * Reply wrapping status, message and a list of ProductNameModel groups.
 */
package com.fintech.peday.model

data class ProductTypeModel( val status:Int , val message:String, val data : List<ProductNameModel> )
