/*
 * Collection helpers for member scopes. One filters absent and empty scopes out into a SmartList,
 * and the other merges two collections into insertion-ordered sets without duplicates.
 */
package dralario

import java.util.LinkedHashSet

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

fun listOfNonEmptyScopes(
    scopes: Iterable<MemberScope?>,
): SmartList<MemberScope> {
    // An input of only nulls and Empty instances returns an empty list, never null.
    val intersection = SmartList<MemberScope>()
    for (scope in scopes) {
        // Drops nulls and the MemberScope.Empty instance, compared by identity.
        if (scope != null && scope !== MemberScope.Empty) {
            intersection.add(scope)
        }
    }
    return intersection
}

fun <T> concat(
    existing: Collection<T>?,
    collection: Collection<T>,
): Collection<T>? {
    // Empty input returns existing, possibly null. A LinkedHashSet is mutated in place; otherwise
    // a copy is made. Example: [a,b] + [b,c] gives [a,b,c].
    when {
        collection.isEmpty() -> return existing
        // Returns the argument itself, not a copy, so the caller may get back the very collection
        // it passed in.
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
