/*
 * Declares two GET endpoints, each taking a plain Request and returning AppResponse; concrete
 * subclasses provide both handlers.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.GetHandler
import dev.branebex.reaktor.service.Request
import dev.branebex.reaktor.service.Service

public abstract class AppService(baseUrl: String) : Service(baseUrl) {
    public abstract val getAll: GetHandler<Request, AppResponse>
    public abstract val getApp: GetHandler<Request, AppResponse>
}
