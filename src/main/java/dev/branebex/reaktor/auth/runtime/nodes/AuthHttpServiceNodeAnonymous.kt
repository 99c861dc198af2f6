/*
 * Anonymous sign-in for the auth HTTP node, forwarding the request through loginPort's suspended
 * helper.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.AnonymousAuthRequest
import dev.branebex.reaktor.auth.api.LoginResponse

internal suspend fun AuthHttpServiceNode.anonymous(request: AnonymousAuthRequest): LoginResponse = loginPort.suspended {
    anonymous(request)
}
