/*
 * Exposes an optional Location, which is null when none is set.
 */
package far

interface LocationHolder {
  val location: Location?
}
