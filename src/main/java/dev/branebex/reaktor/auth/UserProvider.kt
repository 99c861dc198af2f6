/*
 * Enumerates four user providers, serializable by kotlinx.serialization as their constant names.
 */
package dev.branebex.reaktor.auth

import kotlinx.serialization.Serializable

@Serializable
enum class UserProvider {
    /**
     * Renaming a constant changes its serialized string.
     */
    GOOGLE, APPLE, SUPABASE, REAKTOR
}
