/*
 * Empty package-private base that IntClamp extends; it declares no members.
 */
package bystander;

abstract class NumberBase {
}
