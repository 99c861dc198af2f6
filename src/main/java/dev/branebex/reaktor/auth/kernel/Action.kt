/*
 * Wraps an action name as a serializable value whose equality compares that name.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
data class Action(val name: String)
