/*
 * Logout-all for the HTTP node, forwarding the request through sessionsPort's suspended helper,
 * like sessionLogout.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.LogoutAllRequest
import dev.branebex.reaktor.auth.api.LogoutAllResponse

internal suspend fun AuthHttpServiceNode.sessionLogoutAll(request: LogoutAllRequest): LogoutAllResponse = sessionsPort.suspended {
    logoutAll(request)
}
