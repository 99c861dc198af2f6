/*
 * Defines a serializable request payload carrying an audience, mutable header, query and path
 * maps, and a target environment, built on the shared Request base.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a bare constructor call gives a blank audience, three empty
 * maps and Environment.PROD.
 */
@Serializable
data class DeactivateAccountRequest(
    val audience: String = "",
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
) : Request()
