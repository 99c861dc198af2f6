/*
 * Sign-in code reaches principals in two ways, by id or through a linked provider account, and
 * writes changed principals back with save. A principal comes into being through create for a
 * chosen kind, or through findOrLink on the first sign-in of an account.
 */
package dev.branebex.reaktor.auth.runtime.ports

import dev.branebex.reaktor.auth.kernel.Principal
import dev.branebex.reaktor.auth.kernel.PrincipalKind
import dev.branebex.reaktor.auth.kernel.ProviderAccount

/**
 * The principals the runtime signs in, and the provider accounts linked to them.
 */
interface AuthPrincipalDirectory {
    suspend fun create(kind: PrincipalKind): Principal
    suspend fun find(id: String): Principal?

    /** The principal linked to the account's provider, issuer and subject; a new USER principal when none is. */
    suspend fun findOrLink(account: ProviderAccount): Principal
    suspend fun save(principal: Principal)
}
