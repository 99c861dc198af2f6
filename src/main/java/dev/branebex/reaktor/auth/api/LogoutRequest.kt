/*
 * Holds a logout call's refresh token, environment and header, query and path maps, and can be
 * serialized with kotlinx. The Create factory sets only the token and environment and leaves all
 * three maps empty.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.Environment
import dev.branebex.reaktor.service.Request
import kotlinx.serialization.Serializable

@Serializable
data class LogoutRequest(
    val refreshToken: String = "",
    override val headers: MutableMap<String, String> = mutableMapOf(),
    val queryParams: MutableMap<String, String> = mutableMapOf(),
    override val pathParams: MutableMap<String, String> = mutableMapOf(),
    var environment: Environment = Environment.PROD
): Request() {
  companion object {
    /**
     * Because environment is a var, callers can still change it after creation.
     */
    fun Create(refreshToken: String, environment: Environment): LogoutRequest = LogoutRequest(refreshToken = refreshToken, environment = environment)
  }
}
