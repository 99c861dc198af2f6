package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Serializable request for anonymous authentication; profile defaults to an empty JSON object, and
 * environment has no default, so every construction and decoded payload must supply it.
 */
@Serializable
data class AnonymousAuthRequest(
    val appId: String,
    val tenantHint: String? = null,
    val contextHint: String? = null,
    val profile: JsonElement = JsonObject(emptyMap()),
    override val headers: Map<String, String> = mutableMapOf(),
    val queryParams: Map<String, String> = mutableMapOf(),
    override val pathParams: Map<String, String> = mutableMapOf(),
    var environment: Environment
) : Request() {
    /**
     * A positional call AnonymousAuthRequest(appId, environment) doesn't fit the constructor,
     * whose second parameter is tenantHint, so it resolves to the invoke below.
     */
    companion object {
        // Shorthand that only needs the app id and environment; everything else keeps its default.
        operator fun invoke(appId: String, environment: Environment): AnonymousAuthRequest =
            AnonymousAuthRequest(appId = appId, environment = environment)
    }
}
