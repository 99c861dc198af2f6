/*
 * Lists the serializable reasons an authorization check can give when it returns
 * AuthDecision.Deny.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
public enum class AuthDenyReason {
    MISSING_AUTH_CONTEXT,
    INVALID_AUDIENCE,
    INVALID_APP,
    INVALID_TENANT,
    INVALID_PRINCIPAL_KIND,
    MISSING_SCOPE,
    MISSING_PERMISSION,
    MISSING_ROLE,
    RESOURCE_DENIED,
    DELEGATION_DENIED,
}
