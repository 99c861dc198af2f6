package dev.branebex.reaktor.auth.kernel

import dev.branebex.reaktor.auth.UserProvider
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * One external-provider sign-in link.
 */
@Serializable
public data class ProviderAccount(
    public val id: String,
    public val identityId: String,
    public val provider: UserProvider,
    public val issuer: String,
    public val subject: String,
    public val email: String? = null,
    public val emailVerified: Boolean = false,
    public val providerTenant: String? = null,
    @Contextual public val createdAt: Instant = Clock.System.now(),
    @Contextual public val updatedAt: Instant = Clock.System.now(),
)
