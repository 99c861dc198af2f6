package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

/**
 * Mints a Personal Access Token for the bearer of the access token in the Authorization header.
 */
@Serializable
data class MintPatRequest(
    val name: String = "",
    val scopes: List<String> = emptyList(),
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
) : Request()
