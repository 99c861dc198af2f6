// Stand-in for the reaktor framework's network types (not served by any registry): only what the auth module calls.
package dev.branebex.reaktor.core.network

import kotlinx.serialization.Serializable

@Serializable
enum class StatusCode(val code: Int) {
    OK(200), BAD_REQUEST(400), UNAUTHORIZED(401)
}

@Serializable
data class ErrorMessage(val message: String)
