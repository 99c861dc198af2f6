package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * How many sessions of the bearer's principal were ended.
 */
@Serializable
data class LogoutAllResponse(
    val revoked: Int = 0,
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
