/*
 * Sessions are opened, found and closed by the hash of their refresh token, or closed all at once
 * by principal. close and closeAll report what was actually open, so callers can tell a live
 * session from a spent or unknown one.
 */
package dev.branebex.reaktor.auth.runtime.ports

/**
 * Open sessions, keyed by the SHA-256 of their refresh tokens.
 */
interface AuthSessionLifecycle {
    suspend fun open(session: AuthSession)
    suspend fun find(refreshTokenSha256: String): AuthSession?

    /** Whether a session was open under that hash. */
    suspend fun close(refreshTokenSha256: String): Boolean

    /** How many sessions of the principal were open. */
    suspend fun closeAll(principalId: String): Int
}
