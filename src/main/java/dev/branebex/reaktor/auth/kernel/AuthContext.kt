package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

/**
 * Who a call is made for.
 */
@Serializable
public data class AuthContext(val principal: PrincipalRef)
