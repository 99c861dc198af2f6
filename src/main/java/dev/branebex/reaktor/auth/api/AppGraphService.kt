package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.auth.db.AppRepository
import dev.branebex.reaktor.core.network.ErrorMessage
import dev.branebex.reaktor.service.GetHandler
import dev.branebex.reaktor.service.Request
import java.util.UUID

/**
 * Answers the Apps API from the repository; a bad id, a missing app or a failed query is a Failure.
 */
class AppGraphService(private val repository: AppRepository) : AppService("") {
    override val getAll = GetHandler<Request, AppResponse>("/") { _, request ->
        repository.all(request).fold({ AppResponse.Success(it) }, { failure("Could not load the apps: ${it.message}") })
    }

    override val getApp = GetHandler<Request, AppResponse>("/{id}") { _, request ->
        val id = request.pathParams["id"]
        val uuid = runCatching { UUID.fromString(id) }.getOrNull()
        if (uuid == null) failure("Not an app id: $id")
        else repository.findById(request, uuid).fold(
            { app -> if (app == null) failure("No app has the id $id") else AppResponse.Success(listOf(app)) },
            { failure("Could not load the app $id: ${it.message}") },
        )
    }

    private fun failure(message: String): AppResponse = AppResponse.Failure(ErrorMessage(message))
}
