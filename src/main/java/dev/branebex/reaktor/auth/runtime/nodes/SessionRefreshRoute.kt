/*
 * Serves a refresh request by forwarding it to the implementation connected to sessionsPort and
 * returning that response as is.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.RefreshRequest
import dev.branebex.reaktor.auth.api.RefreshResponse
import dev.branebex.reaktor.service.RequestHandler

internal suspend fun AuthHttpServiceNode.sessionRefresh(handler: RequestHandler<RefreshRequest, RefreshResponse>, request: RefreshRequest): RefreshResponse {
    val port = sessionsPort
    // An unconnected port has no implementation to call into
    val impl = port.impl ?: throw IllegalStateException("Can't invoke functions through unconnected ports. $port")
    // Exceptions thrown by refresh reach the caller unchanged, since nothing here catches them.
    return impl.refresh(request)
}
