/*
 * Wraps one audience string as a serializable value, equal by content.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
data class Audience(val value: String)
