/*
 * Receives one record call per decision, naming the event, the principal when there is one, and
 * the outcome.
 */
package dev.branebex.reaktor.auth.runtime.ports

/**
 * Where the runtime records what it granted and refused.
 */
interface AuthAuditSink {
    suspend fun record(event: String, principalId: String?, granted: Boolean)
}
