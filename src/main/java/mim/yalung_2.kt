/*
 * Declares an empty abstract generic class that subclasses must extend.
 */
package mim

/**
 * It has no members, so T is only bound by subclasses.
 */
abstract class yalung_2<T>
