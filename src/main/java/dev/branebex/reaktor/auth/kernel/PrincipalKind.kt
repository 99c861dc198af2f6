/*
 * Serializable enum listing the four kinds a Principal's kind field can hold.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
public enum class PrincipalKind {
    USER,
    SERVICE,
    AGENT,
    ACTOR
}
