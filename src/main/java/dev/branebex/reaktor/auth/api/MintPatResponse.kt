package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * What a successful mint of a Personal Access Token returns.
 */
@Serializable
data class MintPatResponse(
    /**
     * The raw PAT secret to hand to the token owner.
     */
    val rawToken: String,
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf(),
) : Response()
