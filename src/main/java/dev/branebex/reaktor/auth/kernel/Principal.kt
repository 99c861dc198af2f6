/*
 * Serializable principal record; identityId may be absent, and status falls back to ACTIVE when
 * omitted.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
public data class Principal(
    val id: String,
    val kind: PrincipalKind,
    val identityId: String? = null,
    val status: PrincipalStatus = PrincipalStatus.ACTIVE
)
