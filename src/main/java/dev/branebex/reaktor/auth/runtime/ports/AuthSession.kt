package dev.branebex.reaktor.auth.runtime.ports

/**
 * One signed-in session, known by the SHA-256 of its refresh token; the raw token is never kept.
 */
data class AuthSession(val refreshTokenSha256: String, val principalId: String, val appId: String)
