/*
 * Answers a verify request by passing it to the implementation connected to patPort and returning
 * its response; an unconnected patPort raises an IllegalStateException naming the port.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.VerifyPatRequest
import dev.branebex.reaktor.auth.api.VerifyPatResponse
import dev.branebex.reaktor.service.RequestHandler

internal suspend fun AuthHttpServiceNode.verifyPat(handler: RequestHandler<VerifyPatRequest, VerifyPatResponse>, request: VerifyPatRequest): VerifyPatResponse {
    val port = patPort
    // An unconnected port has no implementation to call into
    val impl = port.impl ?: throw IllegalStateException("Can't invoke functions through unconnected ports. $port")
    return impl.verify(request)
}
