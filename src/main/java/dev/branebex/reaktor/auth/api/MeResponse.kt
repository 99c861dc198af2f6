package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.auth.kernel.Principal
import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * The bearer's principal and the scopes of its access token; no principal when the token is refused.
 */
@Serializable
data class MeResponse(
    val principal: Principal? = null,
    val scopes: List<String> = emptyList(),
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
