/*
 * Serializable enum of five platform kinds, encoded by constant name by default.
 */
package dev.branebex.reaktor.auth.kernel

import kotlinx.serialization.Serializable

@Serializable
public enum class PlatformKind {
    ANDROID,
    IOS,
    WEB,
    DESKTOP,
    SERVER
}
