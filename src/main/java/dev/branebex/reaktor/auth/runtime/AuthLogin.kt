package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.api.AnonymousAuthRequest
import dev.branebex.reaktor.auth.api.LoginRequest
import dev.branebex.reaktor.auth.api.LoginResponse

/**
 * Anonymous and provider sign-in.
 */
interface AuthLogin {
    suspend fun anonymous(request: AnonymousAuthRequest): LoginResponse
    suspend fun login(request: LoginRequest): LoginResponse
}
