/*
 * Holds tokens in a concurrent map for the life of the process; saving under a hash already
 * present replaces the earlier token.
 */
package dev.branebex.reaktor.auth.runtime.ports

import java.util.concurrent.ConcurrentHashMap

class InMemoryPersonalTokens : AuthPersonalTokens {
    private val tokens = ConcurrentHashMap<String, PersonalToken>()

    override suspend fun save(token: PersonalToken) {
        tokens[token.tokenSha256] = token
    }

    override suspend fun find(tokenSha256: String): PersonalToken? = tokens[tokenSha256]
}
