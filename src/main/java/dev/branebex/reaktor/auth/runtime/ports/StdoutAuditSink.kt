/*
 * Prints each event as one line with the current time and key=value fields, using a dash for a
 * missing principal and granted or refused for the outcome.
 */
package dev.branebex.reaktor.auth.runtime.ports

import kotlin.time.Clock

/**
 * Writes one line per event to standard output.
 */
class StdoutAuditSink : AuthAuditSink {
    override suspend fun record(event: String, principalId: String?, granted: Boolean) =
        println("audit ${Clock.System.now()} event=$event principal=${principalId ?: "-"} outcome=${if (granted) "granted" else "refused"}")
}
