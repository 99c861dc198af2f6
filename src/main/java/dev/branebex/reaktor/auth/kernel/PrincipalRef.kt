package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

/**
 * A portable, typed reference to a principal. Carries the kind alongside the id.
 */
@Serializable
public data class PrincipalRef(
    public val id: String,
    public val kind: PrincipalKind,
)
