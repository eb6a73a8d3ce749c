/*
 * Supplies a fixed, in-code list of traditional medicine entries, each pairing a title and detail
 * text with an image URL built from SERVER_URL. The class keeps no fields and takes no arguments,
 * so callers can create it freely and call loadMedicines at any time. Every call builds the same
 * fourteen entries in the same order.
 */
package com.galtavel.ecotrail.models.data_source

import com.galtavel.ecotrail.common.SERVER_URL
import com.galtavel.ecotrail.models.TraditionalMedicines

/**
 * Has no constructor parameters or fields; all of the data is written out inside loadMedicines.
 */
class TraditionalMedicinesDataSource {
    /**
     * Builds a new read-only list on each call rather than caching one, so each caller gets its
     * own List instance. Each URL is formed by appending a relative path such as
     * assets/images/eco/herb1.png directly to SERVER_URL with no separator added, so SERVER_URL
     * must end with a slash for the paths to join correctly.
     */
    fun loadMedicines(): List<TraditionalMedicines> {
        // Images cycle through herb1 to herb6 twice and then herb1 and herb2 again, fourteen
        // entries in all, so each image appears under more than one entry. Most titles are the
        // literal Name, so titles do not tell entries apart. The fourth and tenth entries match in
        // every field, and data class equality treats them as equal, which matters if items are
        // used as list keys or put in a set.
        return listOf(
            TraditionalMedicines(
                "Medicine Name 1",
                "${SERVER_URL}assets/images/eco/herb1.png",
                "Lorem "
            ),
            TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb2.png",
                "Hi Hello details "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb3.png",
                "Hi Hello details "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb4.png",
                "Watering can, Vintage, Garden image. Free for use. "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb5.png",
                "Watering can, Vintage, Garden image. Free for use. "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb6.png",
                "Watering can, Vintage, Garden image. Free for use. "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb1.png",
                "Watering can, Vintage, Garden image. Free for use. "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb2.png",
                "Watering can, Vintage, Garden image. Free for use. "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb3.png",
                "Watering can, Vintage, Garden image. Free for use. "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb4.png",
                "Watering can, Vintage, Garden image. Free for use. "
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb5.png",
                "The cat, commonly referred to as the domestic cat or house cat, is a small domesticated carnivorous mammal. It is the only domesticated species of the family Felidae. Recent advances in archaeology and genetics have shown that the domestication of the cat occurred in the Near East around 7500 BC."
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb6.png",
                "The cat, commonly referred to as the domestic cat or house cat, is a small domesticated carnivorous mammal. It is the only domesticated species of the family Felidae. Recent advances in archaeology and genetics have shown that the domestication of the cat occurred in the Near East around 7500 BC."
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb1.png",
                "The cat, commonly referred to as the domestic cat or house cat, is a small domesticated carnivorous mammal. It is the only domesticated species of the family Felidae. Recent advances in archaeology and genetics have shown that the domestication of the cat occurred in the Near East around 7500 BC."
            ), TraditionalMedicines(
                "Name",
                "${SERVER_URL}assets/images/eco/herb2.png",
                "The cat, commonly referred to as the domestic cat or house cat, is a small domesticated carnivorous mammal. It is the only domesticated species of the family Felidae. Recent advances in archaeology and genetics have shown that the domestication of the cat occurred in the Near East around 7500 BC."
            )
        )
    }
}
