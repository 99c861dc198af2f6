/*
 * Carries headers, query and path parameters and a target environment, which defaults to PROD, as
 * a serializable Request subclass.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

/**
 * Each map default builds a new empty map per instance, so defaulted instances never share map
 * state.
 */
@Serializable
data class MeRequest(
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD,
): Request()
