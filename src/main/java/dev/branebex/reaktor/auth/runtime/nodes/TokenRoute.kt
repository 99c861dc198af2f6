package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.TokenRequest
import dev.branebex.reaktor.auth.api.TokenResponse
import dev.branebex.reaktor.service.RequestHandler

/**
 * Issues tokens through tokenGrantsPort, not sessionsPort.
 */
internal suspend fun AuthHttpServiceNode.token(handler: RequestHandler<TokenRequest, TokenResponse>, request: TokenRequest): TokenResponse {
    val port = tokenGrantsPort
    // An unconnected port has no implementation to call into
    val impl = port.impl ?: throw IllegalStateException("Can't invoke functions through unconnected ports. $port")
    return impl.issue(request)
}
