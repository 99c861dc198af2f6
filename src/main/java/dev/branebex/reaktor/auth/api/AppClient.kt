/*
 * Gives the app service one fixed base address and two GET routes that both return AppResponse.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.GetHandler
import dev.branebex.reaktor.service.Request

abstract class AppClient : AppService("http://cloudflare/api") {
    override val getAll = GetHandler<Request, AppResponse>("/")

    /**
     * Unlike getAll's root path, this route carries an {id} placeholder segment.
     */
    override val getApp = GetHandler<Request, AppResponse>("/{id}")
}
