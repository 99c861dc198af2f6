/*
 * Lookup behind the client_credentials grant; a null answer means no account has that client id.
 */
package dev.branebex.reaktor.auth.runtime.ports

/**
 * The service accounts, by client id.
 */
interface AuthServiceAccounts {
    suspend fun find(clientId: String): ServiceAccount?
}
