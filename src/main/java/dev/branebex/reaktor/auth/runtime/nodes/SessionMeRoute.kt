package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.MeRequest
import dev.branebex.reaktor.auth.api.MeResponse
import dev.branebex.reaktor.service.RequestHandler

/**
 * Delegates to the implementation behind sessionsPort.
 */
internal suspend fun AuthHttpServiceNode.sessionMe(handler: RequestHandler<MeRequest, MeResponse>, request: MeRequest): MeResponse {
    val port = sessionsPort
    // An unconnected port has no implementation to call into
    val impl = port.impl ?: throw IllegalStateException("Can't invoke functions through unconnected ports. $port")
    return impl.me(request)
}
