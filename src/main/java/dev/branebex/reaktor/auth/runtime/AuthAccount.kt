package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.api.DeactivateAccountRequest
import dev.branebex.reaktor.auth.api.DeactivateAccountResponse

/**
 * The signed-in principal's account.
 */
interface AuthAccount {
    suspend fun deactivate(request: DeactivateAccountRequest): DeactivateAccountResponse
}
