package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

/**
 * The scopes a caller must hold; a set, so a scope named twice counts once.
 */
@Serializable
public data class AuthRequirement(val scopes: Set<PermissionRef>)
