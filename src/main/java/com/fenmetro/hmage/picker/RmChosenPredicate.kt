/*
 * Matches an Hmage whose Id equals the given id.
 */
package com.fenmetro.hmage.picker

internal class RmChosenPredicate(private val id: Long) : (Hmage) -> Boolean {

  override fun invoke(hmage: Hmage): Boolean {
    return hmage.Id == id

  }
}
