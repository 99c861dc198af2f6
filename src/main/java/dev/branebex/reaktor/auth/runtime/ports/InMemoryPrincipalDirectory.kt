/*
 * Keeps principals in two concurrent maps, one by id and one from each provider, issuer and
 * subject to a principal id. The first findOrLink for an account creates a USER principal and
 * records the link; later calls for the same triple return that principal. Everything is lost when
 * the process ends.
 */
package dev.branebex.reaktor.auth.runtime.ports

import dev.branebex.reaktor.auth.UserProvider
import dev.branebex.reaktor.auth.kernel.Principal
import dev.branebex.reaktor.auth.kernel.PrincipalKind
import dev.branebex.reaktor.auth.kernel.ProviderAccount
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class InMemoryPrincipalDirectory : AuthPrincipalDirectory {
    private val principals = ConcurrentHashMap<String, Principal>()
    /**
     * Key is provider, issuer and subject together, so the same subject under another issuer links
     * to a different principal.
     */
    private val links = ConcurrentHashMap<Triple<UserProvider, String, String>, String>()

    override suspend fun create(kind: PrincipalKind): Principal = add(kind, null)

    override suspend fun find(id: String): Principal? = principals[id]

    override suspend fun findOrLink(account: ProviderAccount): Principal {
        // computeIfAbsent applies the creator at most once per key, so concurrent first sign-ins
        // of one account still make only one principal.
        val principalId = links.computeIfAbsent(Triple(account.provider, account.issuer, account.subject)) {
            add(PrincipalKind.USER, account.identityId).id
        }
        // getValue cannot miss here, since add stores the principal before its id is linked.
        return principals.getValue(principalId)
    }

    private fun add(kind: PrincipalKind, identityId: String?): Principal =
        Principal(UUID.randomUUID().toString(), kind, identityId).also { principals[it.id] = it }

    override suspend fun save(principal: Principal) {
        principals[principal.id] = principal
    }
}
