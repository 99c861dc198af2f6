/*
 * Serializable reply saying whether an account was deactivated, plus the status code and headers
 * Response declares.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

/**
 * Defaults give deactivated false, status OK and no headers; statusCode is a var, so it can change
 * later.
 */
@Serializable
data class DeactivateAccountResponse(
    val deactivated: Boolean = false,
    override var statusCode: StatusCode = StatusCode.OK,
    override val headers: Map<String, String> = mutableMapOf()
) : Response()
