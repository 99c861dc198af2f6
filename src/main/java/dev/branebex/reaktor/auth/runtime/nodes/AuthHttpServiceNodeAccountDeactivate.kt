/*
 * Deactivates an account for the auth HTTP node by handing the request to accountPort's suspended
 * helper.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.DeactivateAccountRequest
import dev.branebex.reaktor.auth.api.DeactivateAccountResponse

internal suspend fun AuthHttpServiceNode.accountDeactivate(request: DeactivateAccountRequest): DeactivateAccountResponse = accountPort.suspended {
    deactivate(request)
}
