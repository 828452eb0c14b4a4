/*
 * One part-payment entry: its id, amount and addon, all non-null strings.
 */
package com.fintech.peday.model

data class PartPayment( val id: String ,val amount: String, val addon: String)
