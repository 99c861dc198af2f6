/*
 * Encodes an authorization result as a serializable sealed choice between allowing and denying.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
public sealed class AuthDecision {
    @Serializable
    public data class Allow(val context: AuthContext) : AuthDecision()

    /**
     * A denial carries a reason, a status code and caller-facing text.
     */
    @Serializable
    public data class Deny(
        val reason: AuthDenyReason,
        val statusCode: Int,
        val safeMessage: String,
    ) : AuthDecision()
}
