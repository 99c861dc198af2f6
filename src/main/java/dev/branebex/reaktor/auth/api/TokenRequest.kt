package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

/**
 * A token grant; only client_credentials is granted, with a service account's id and secret.
 */
@Serializable
data class TokenRequest(
    val grantType: String = "",
    val clientId: String = "",
    val clientSecret: String = "",
    val audience: String = "",
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
) : Request()
