/*
 * Wraps another AppService, reusing its two GET handlers as its own and registering them in the
 * inherited handler list.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.GetHandler
import dev.branebex.reaktor.service.Request

class AppServer(private val graphService: AppService) : AppService("") {

    override val getAll: GetHandler<Request, AppResponse> = graphService.getAll
    override val getApp: GetHandler<Request, AppResponse> = graphService.getApp

    init {
        // The property initializers above run before this block, so both handlers are already
        // assigned here.
        handlers.addAll(listOf(getAll, getApp))
    }
}
