/*
 * Tokens are saved and found by the hash, so find takes the hash of a raw token, never the raw
 * token itself.
 */
package dev.branebex.reaktor.auth.runtime.ports

/**
 * Personal Access Tokens, keyed by the SHA-256 of their raw tokens.
 */
interface AuthPersonalTokens {
    suspend fun save(token: PersonalToken)
    suspend fun find(tokenSha256: String): PersonalToken?
}
