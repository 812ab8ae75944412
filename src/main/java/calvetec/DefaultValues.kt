/*
 * Gives a zero or empty default for String and primitive class types; any other classifier, or one
 * that is not a class, yields null.
 */
package calvetec

import kotlin.reflect.KClass
import kotlin.reflect.KType

fun KType.defaultValue() : Any? =
    when (classifier as? KClass<*>) {
        String::class -> ""
        Boolean::class -> false
        Byte::class -> 0.toByte()
        Char::class -> 0.toChar()
        Double::class -> 0.0
        Float::class -> 0.0F
        Int::class -> 0
        Int::class -> 0
        Long::class -> 0L
        Short::class -> 0.toShort()
        else -> null
    }
