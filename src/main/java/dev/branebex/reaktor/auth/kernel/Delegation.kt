/*
 * Serializable record of an acting principal, optionally naming a subject and a reason.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
data class Delegation(
    val actor: PrincipalRef,
    val subject: PrincipalRef? = null,
    val reason: String? = null,
)
