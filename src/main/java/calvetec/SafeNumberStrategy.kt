/*
 * Gson number strategy that reads each number as text and returns a Double when it has a point or
 * exponent, an Int when it fits, otherwise a Long. Any parse failure falls back to
 * LazilyParsedNumber.
 */
package calvetec

import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader

import java.io.IOException

class SafeNumberStrategy: com.google.gson.ToNumberStrategy {
    @Throws(IOException::class)
    override fun readNumber(reader: JsonReader): Number {
        val nextString = reader.nextString()
        runCatching {
            when {
                nextString.contains(".").or(nextString.contains("e")).or(nextString.contains("E")) -> nextString.toDouble()
                // Only the upper bound is checked, so "3000000000" becomes a Long, while
                // "-3000000000" throws in toInt() and ends as LazilyParsedNumber.
                nextString.toLong() <= Integer.MAX_VALUE -> nextString.toInt()
                else -> nextString.toLong()
            }
        }.getOrNull()?.let {
            return it as? Number ?: LazilyParsedNumber(nextString)
        } ?: return LazilyParsedNumber(nextString)

    }
}
