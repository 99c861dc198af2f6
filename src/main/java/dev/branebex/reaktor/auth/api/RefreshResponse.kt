package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * The new access token and the rotated refresh token.
 */
@Serializable
data class RefreshResponse(
    val accessToken: String = "",
    val refreshToken: String = "",
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
