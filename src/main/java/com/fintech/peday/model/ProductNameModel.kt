/*
 * Pairs a product type id and name with a list of ProductType entries.
 */
package com.fintech.peday.model

data class ProductNameModel( val ProductType_id:String , val name:String , val data:List<ProductType>)
