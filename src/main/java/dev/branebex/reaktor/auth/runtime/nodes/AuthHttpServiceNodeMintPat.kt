/*
 * Mints a PAT via patPort's suspended helper, returning its response to the HTTP node.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.MintPatRequest
import dev.branebex.reaktor.auth.api.MintPatResponse

internal suspend fun AuthHttpServiceNode.mintPat(request: MintPatRequest): MintPatResponse = patPort.suspended {
    mint(request)
}
