package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

/**
 * Ends every session of the bearer of the access token in the Authorization header.
 */
@Serializable
data class LogoutAllRequest(
    val audience: String = "",
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
) : Request()
