/*
 * Logs out for the HTTP node by forwarding the request through sessionsPort's suspended helper.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.LogoutRequest
import dev.branebex.reaktor.auth.api.LogoutResponse

internal suspend fun AuthHttpServiceNode.sessionLogout(request: LogoutRequest): LogoutResponse = sessionsPort.suspended {
    logout(request)
}
