/*
 * Defines the serializable statuses a principal can hold: active, disabled, suspended or
 * soft-deleted.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

/**
 * Kernel-owned principal status vocabulary.
 */
@Serializable
public enum class PrincipalStatus {
    ACTIVE,
    DISABLED,
    SUSPENDED,
    SOFT_DELETED,
}
