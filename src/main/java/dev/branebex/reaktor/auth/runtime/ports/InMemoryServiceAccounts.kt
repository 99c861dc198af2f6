/*
 * Indexes a fixed list by client id once at construction; with duplicate client ids, associateBy
 * keeps the last account.
 */
package dev.branebex.reaktor.auth.runtime.ports

class InMemoryServiceAccounts(accounts: List<ServiceAccount>) : AuthServiceAccounts {
    private val byClientId = accounts.associateBy { it.clientId }

    override suspend fun find(clientId: String): ServiceAccount? = byClientId[clientId]
}
