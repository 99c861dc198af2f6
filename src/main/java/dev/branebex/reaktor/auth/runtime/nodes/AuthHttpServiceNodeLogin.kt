/*
 * Login entry for the HTTP node, forwarding the request through loginPort's suspended helper.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.LoginRequest
import dev.branebex.reaktor.auth.api.LoginResponse

internal suspend fun AuthHttpServiceNode.login(request: LoginRequest): LoginResponse = loginPort.suspended {
    login(request)
}
