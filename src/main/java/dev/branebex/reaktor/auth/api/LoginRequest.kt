package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.auth.UserProvider
import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

/**
 * Signs in with a sign-in provider's ID token; every field has a default, so a partial payload decodes.
 */
@Serializable
data class LoginRequest(
    val provider: UserProvider = UserProvider.GOOGLE,
    val idToken: String = "",
    val appId: String = "",
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
) : Request()
