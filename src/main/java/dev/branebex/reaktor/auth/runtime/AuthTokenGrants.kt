package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.api.TokenRequest
import dev.branebex.reaktor.auth.api.TokenResponse

/**
 * OAuth-style token grants for service accounts.
 */
interface AuthTokenGrants {
    suspend fun issue(request: TokenRequest): TokenResponse
}
