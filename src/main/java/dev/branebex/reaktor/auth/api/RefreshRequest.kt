/*
 * Holds a serializable token-refresh request in which every field has a default, so decoding can
 * omit any field.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(
    val refreshToken: String = "",
    override val headers: Map<String, String> = mutableMapOf(),
    val queryParams: Map<String, String> = mutableMapOf(),
    override val pathParams: Map<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
) : Request() {

    companion object {
        /**
         * Leaves headers, query and path parameters as empty maps and sets the environment
         * explicitly rather than taking the PROD default.
         */
        fun Create(
            refreshToken: String,
            environment: Environment
        ): RefreshRequest {
            return RefreshRequest(
                refreshToken = refreshToken,
                environment = environment
            )
        }
    }
}
