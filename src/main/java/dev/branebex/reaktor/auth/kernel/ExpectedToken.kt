/*
 * Serializable token expectations: audience is required, issuer falls back to a fixed default, and
 * app id may be null.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
data class ExpectedToken(
    val issuer: String = "https://api.auth-service.example/auth",
    val audience: String,
    val appId: String? = null,
)
