/*
 * Something with a printable label and a source position.
 */
package far

import kotlin.reflect.jvm.internal.impl.incremental.components.Position

interface Location {
  fun label(): String
  val position: Position
}
