package dev.branebex.reaktor.auth.runtime.ports

import kotlinx.serialization.Serializable

/**
 * A client that may take tokens with the client_credentials grant; only the SHA-256 (hex) of its secret is kept.
 */
@Serializable
data class ServiceAccount(val clientId: String, val secretSha256: String, val scopes: List<String> = emptyList())
