/*
 * Serializable permission reference with an optional id; value simply returns name.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
public data class PermissionRef(
    val id: String? = null,
    val name: String
) {
    public val value: String
        get() = name
}
