/*
 * Holds one conjugated form of an infinitive, with its politeness, formality, label, pronunciation
 * and reasons, all as strings that Gson fills and Parcelize makes Parcelable.
 */
package com.pelreria.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The property name differs from the JSON key conjugation_name, so only the annotation connects
 * them.
 */
@Parcelize
data class ConjugationEntity(
    @SerializedName("type")
    var type: String,
    @SerializedName("infinitive")
    var infinitive: String,
    @SerializedName("conjugation_name")
    var name: String,
    @SerializedName("conjugated")
    var conjugated: String,
    @SerializedName("politeness")
    var politeness: String,
    @SerializedName("formality")
    var formality: String,
    @SerializedName("label")
    var label: String,
    @SerializedName("pronunciation")
    var pronunciation: String,
    @SerializedName("reasons")
    var reasons: String
) : Parcelable
