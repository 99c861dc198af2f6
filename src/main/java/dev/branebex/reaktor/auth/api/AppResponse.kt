/*
 * Defines the serializable replies for app lookups: the sealed base carries status code and
 * headers, Success returns apps with OK, and Failure returns an error message with BAD_REQUEST.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.auth.App
import dev.branebex.reaktor.core.network.ErrorMessage
import dev.branebex.reaktor.core.network.StatusCode
import dev.branebex.reaktor.service.Response
import kotlinx.serialization.Serializable

@Serializable
sealed class AppResponse(override val statusCode: StatusCode = StatusCode.OK, override val headers: MutableMap<String, String> = mutableMapOf()) :
    Response() {

    companion object {
    }

    @Serializable
    data class Success(val apps: List<App>): AppResponse(StatusCode.OK) {

        companion object {
        }
    }

    @Serializable
    data class Failure(val error: ErrorMessage) : AppResponse(StatusCode.BAD_REQUEST) {

        companion object {
        }
    }

}
