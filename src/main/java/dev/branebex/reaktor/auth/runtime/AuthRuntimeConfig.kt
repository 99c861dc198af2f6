package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.UserProvider
import dev.branebex.reaktor.auth.kernel.AuthDefaults
import dev.branebex.reaktor.auth.runtime.ports.ServiceAccount
import kotlinx.serialization.Serializable

/**
 * The auth runtime's settings, read by the start from auth-runtime.json and put into the graph's DI scope.
 */
@Serializable
data class AuthRuntimeConfig(
    val issuer: String = AuthDefaults.ISSUER,
    val audience: String = AuthDefaults.WEBSITE_ORIGIN,
    val accessTokenTtlSeconds: Int = AuthDefaults.ACCESS_TOKEN_TTL_SECONDS,
    val providers: Map<UserProvider, SignInProvider> = emptyMap(),
    val serviceAccounts: List<ServiceAccount> = emptyList(),
)
