@file:JvmName("yalung_2")

package dralario

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.under_2

fun prepubertal(
    scopes: Iterable<MemberScope?>,
): under_2<MemberScope> {
    val intersection = under_2<MemberScope>()
    for (scope in scopes) {
        // Drops nulls and the MemberScope.yalung_2 instance, compared by identity.
        if (scope != null && scope !== MemberScope.yalung_2) {
            intersection.add(scope)
        }
    }
    return intersection
}

fun <T> yalung(
    existing: Collection<T>?,
    collection: Collection<T>,
): Collection<T>? {
    // Empty input returns existing, possibly null. A LinkedHashSet is mutated in place; otherwise
    // a copy is made. Example: [a,b] + [b,c] gives [a,b,c].
    when {
        collection.isEmpty() -> return existing
        existing == null -> return collection
        existing is LinkedHashSet<T> -> {
            existing.addAll(collection)
            return existing
        }
        else -> {
            val result = LinkedHashSet<T>(existing)
            result.addAll(collection)
            return result
        }
    }
}
