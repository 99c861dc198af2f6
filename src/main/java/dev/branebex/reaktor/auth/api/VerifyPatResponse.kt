package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * Whether a raw Personal Access Token is valid and, when it is, whose it is and its scopes.
 */
@Serializable
data class VerifyPatResponse(
    val valid: Boolean = false,
    val principalId: String? = null,
    val scopes: List<String> = emptyList(),
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
