package dev.branebex.reaktor.auth.runtime

import dev.branebex.reaktor.auth.api.MintPatRequest
import dev.branebex.reaktor.auth.api.MintPatResponse
import dev.branebex.reaktor.auth.api.VerifyPatRequest
import dev.branebex.reaktor.auth.api.VerifyPatResponse

/**
 * Personal Access Tokens.
 */
interface AuthPat {
    suspend fun mint(request: MintPatRequest): MintPatResponse
    suspend fun verify(request: VerifyPatRequest): VerifyPatResponse
}
