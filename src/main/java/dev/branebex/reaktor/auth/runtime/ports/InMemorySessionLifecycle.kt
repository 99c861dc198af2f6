/*
 * Keeps open sessions in a concurrent map keyed by refresh-token hash; opening under a hash
 * already present replaces that session.
 */
package dev.branebex.reaktor.auth.runtime.ports

import java.util.concurrent.ConcurrentHashMap

class InMemorySessionLifecycle : AuthSessionLifecycle {
    private val sessions = ConcurrentHashMap<String, AuthSession>()

    override suspend fun open(session: AuthSession) {
        sessions[session.refreshTokenSha256] = session
    }

    override suspend fun find(refreshTokenSha256: String): AuthSession? = sessions[refreshTokenSha256]

    override suspend fun close(refreshTokenSha256: String): Boolean = sessions.remove(refreshTokenSha256) != null

    /**
     * Takes a snapshot of the principal's sessions, then counts only the removals that succeed, so
     * a session closed concurrently in between is not counted twice.
     */
    override suspend fun closeAll(principalId: String): Int =
        sessions.values.filter { it.principalId == principalId }.count { sessions.remove(it.refreshTokenSha256) != null }
}
