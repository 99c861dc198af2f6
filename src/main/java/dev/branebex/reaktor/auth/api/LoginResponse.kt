package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * What anonymous and provider sign-in return: the tokens and the signed-in principal's id.
 */
@Serializable
data class LoginResponse(
    val accessToken: String = "",
    val refreshToken: String = "",
    val principalId: String = "",
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
