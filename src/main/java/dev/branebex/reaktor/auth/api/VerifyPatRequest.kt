/*
 * Wraps a raw token in a serializable Request, defaulting to empty header, query and path maps and
 * the PROD environment.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

/**
 * headers and pathParams override Request members, and environment stays mutable after
 * construction.
 */
@Serializable
data class VerifyPatRequest(
    val rawToken: String,
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
) : Request() {
    companion object {
        /**
         * Sets only the token and environment, so all three maps start empty.
         */
        fun Create(rawToken: String, environment: Environment) = VerifyPatRequest(
            rawToken = rawToken,
            environment = environment
        )
    }
}
