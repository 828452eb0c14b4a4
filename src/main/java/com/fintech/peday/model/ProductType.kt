/*
 * Holds one product's pricing and configuration record as plain values, with no behaviour beyond
 * what a data class supplies; implementing java.io.Serializable lets whole instances be written
 * and read by Java object serialization.
 */
package com.fintech.peday.model

import java.io.Serializable

/**
 * Every property is a non-null String, including amounts, rates, fees and durations, so callers
 * must parse numbers themselves; equals, hashCode and copy compare or copy all of them.
 */
data class ProductType(
    val id: String,
    val name: String,
    val product_type: String,
    val amount: String,
    val roi: String,
    val processing_fee: String,
    val insurance: String,
    val verification_charges: String,
    val up_front: String,
    val intrest_income: String,
    val total_income: String,
    val disbursed_amount: String,
    val principle: String,
    val intrest_income_re: String,
    val total_loan_pay: String,
    val ewi_emi: String,
    val ewi_duration: String,
    val fni_emi: String,
    val fni_duration: String,
    val edi: String,
    val ewi: String,
    val emi: String,
    val fni: String,
    val cash: String,
    val yearly: String,
    val edi_name: String,
    val ewi_name: String,
    val emi_name: String,
    val fni_name: String,
    val cash_name: String,
    val yearly_name: String,
    val zone_id: String,
    val city_status: String,
    val city_id: String,
    val status: String,
    val created: String,
    val modified: String,
    val group_id: String,
    val group_name: String,
    val collection_fee: String,
    val platform_fee: String,
    val convenience_fee: String
) : Serializable
