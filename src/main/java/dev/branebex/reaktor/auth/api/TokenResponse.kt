package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * What a token grant returns; expiresIn is the access token's lifetime in seconds.
 */
@Serializable
data class TokenResponse(
    val accessToken: String = "",
    val tokenType: String = "Bearer",
    val expiresIn: Int = 0,
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
