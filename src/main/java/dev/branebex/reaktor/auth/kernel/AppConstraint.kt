/*
 * Holds an optional app id, which decodes to null when absent.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
data class AppConstraint(val appId: String? = null)
