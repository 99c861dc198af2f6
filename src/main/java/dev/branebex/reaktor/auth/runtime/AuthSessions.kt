package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.api.LogoutAllRequest
import dev.branebex.reaktor.auth.api.LogoutAllResponse
import dev.branebex.reaktor.auth.api.LogoutRequest
import dev.branebex.reaktor.auth.api.LogoutResponse
import dev.branebex.reaktor.auth.api.MeRequest
import dev.branebex.reaktor.auth.api.MeResponse
import dev.branebex.reaktor.auth.api.RefreshRequest
import dev.branebex.reaktor.auth.api.RefreshResponse

/**
 * The sessions that sign-in opens, keyed by their refresh tokens.
 */
interface AuthSessions {
    suspend fun refresh(request: RefreshRequest): RefreshResponse
    suspend fun logout(request: LogoutRequest): LogoutResponse
    suspend fun me(request: MeRequest): MeResponse
    suspend fun logoutAll(request: LogoutAllRequest): LogoutAllResponse
}
