/*
 * Casts maps with restricted variance so getOrDefault and key-value remove accept plain K and V
 * arguments.
 */
package app.mapext

import kotlin.SinceKotlin

@SinceKotlin("1.2")
public inline fun <K, V> Map<out K, V>.getOrDefault(key: K, defaultValue: V): V =
    (this as Map<K, V>).getOrDefault(key, defaultValue)

@SinceKotlin("1.2")
public inline fun <K, V> MutableMap<out K, out V>.remove(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)
