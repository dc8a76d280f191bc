/*
 * Picks items at random with probability proportional to their Double weights, and builds random
 * strings. Every weighted helper routes through randomItem, which checks all weights, then draws a
 * point below the weight total and walks a running sum to find the item.
 */
package ru.fenrador.misc

import kotlin.random.Random
import kotlin.random.nextInt

fun <T> Collection<Pair<T, Double>>.randomWeightedOrNull(random: Random): T? {
    return randomItem(random, this, true)
}

/**
 * Zero weights are rejected here; an empty collection makes randomItem return null, so the !!
 * throws.
 */
fun <T> Collection<Pair<T, Double>>.randomWeighted(random: Random): T {
    return randomItem(random, this, false)!!
}

fun <T> Random.nextWeightedOrNull(weightMap: Map<T, Double>, allowZero: Boolean = true): T? {
    return randomItem(this, weightMap.entries.map {
        it.key to it.value
    }, allowZero)
}

fun <T> Random.nextWeightedOrNull(weightMap: Collection<Pair<T, Double>>, allowZero: Boolean = true): T? {
    return randomItem(this, weightMap, allowZero)
}

fun <T> Random.nextWeighted(weightMap: Collection<Pair<T, Double>>): T {
    if (weightMap.isEmpty()) throw Exception("Collection must be non empty")
    return nextWeightedOrNull(weightMap, false)!!
}

/**
 *     @return null if the collection is empty or all items have chance zero
 */

fun <T> randomItem(random: Random, items: Collection<Pair<T, Double>>, allowZero: Boolean = true): T? {
    if (items.isEmpty()) return null
    items.forEach { (_, chance) ->
        if (!allowZero && chance == 0.0) throw Error("Chance must be non zero")
        if (chance < 0.0) throw Error("Chance must be non negative")
        if (!chance.isFinite()) throw Error("Chance must be finite value")
    }

    // A lone item is returned without drawing, even when its weight is zero.
    if (items.size == 1) {
        return items.first().first
    } else {
        val summaryChance = items.collapse(0.0) { pair, accumulatedChance ->
            accumulatedChance + pair.second
        }

        if (summaryChance <= 0.0) {
            return null
        } else {

            val chance = random.nextDouble(summaryChance)

            // The draw is compared against this running total.
            var runningChance = 0.0
            // E.g. weights 1 and 3 sum to 4; a draw of 2.5 passes 1, then reaches 4, picking the
            // second item.
            items.forEach { (value, localChance) ->
                runningChance += localChance

                if (runningChance >= chance) {
                    return value
                }
            }
            // Reached only if rounding leaves the running total below the draw.
            return items.last().first
        }
    }
}

private val defaultStringSource = ((('A'..'Z') + ('a'..'z') + ('0'..'9')).joinToString(""))
fun Random.nextString(lengthRange: IntRange = 4..20, source: String = defaultStringSource): String {
    if (lengthRange.isEmpty() || source.isEmpty()) return ""

    // Both range ends are inclusive, so 4..20 gives lengths 4 through 20.
    val length = nextInt(lengthRange)
    if (length == 0) return ""

    return buildString(length) {
        repeat(length) {
            append(source.random(this@nextString))
        }
    }
}
