/*
 * Reply wrapping status, message and a mutable list of PartPayment entries.
 */
package com.fintech.peday.model

data class PartPaymentModel(val status: Int, val message: String,val data: ArrayList<PartPayment>)
