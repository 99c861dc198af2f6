package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * Whether the refresh token's session was ended.
 */
@Serializable
data class LogoutResponse(
    val loggedOut: Boolean = false,
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
