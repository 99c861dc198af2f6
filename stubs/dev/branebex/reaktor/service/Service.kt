// Stand-in for the reaktor framework's services (not served by any registry): only what the auth module calls.
package dev.branebex.reaktor.service

import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

enum class Environment { PROD }

/** What a handler receives; the host fills headers and path params from the HTTP call. */
open class Request {
    open val headers: Map<String, String> get() = emptyMap()
    open val pathParams: Map<String, String> get() = emptyMap()
}

abstract class Response {
    abstract val statusCode: dev.branebex.reaktor.core.network.StatusCode
    abstract val headers: Map<String, String>
}

open class RequestHandler<Req : Request, Res : Response>(
    val method: String,
    val path: String,
    val requestType: KType,
    val responseType: KType,
    val handle: (suspend (RequestHandler<Req, Res>, Req) -> Res)?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun serve(request: Request): Res =
        (handle ?: throw IllegalStateException("$method $path has no handler here"))(this, request as Req)
}

class GetHandler<Req : Request, Res : Response>(path: String, requestType: KType, responseType: KType, handle: (suspend (RequestHandler<Req, Res>, Req) -> Res)?) :
    RequestHandler<Req, Res>("GET", path, requestType, responseType, handle) {
    companion object {
        inline operator fun <reified Req : Request, reified Res : Response> invoke(path: String, noinline handle: (suspend (RequestHandler<Req, Res>, Req) -> Res)? = null) =
            GetHandler(path, typeOf<Req>(), typeOf<Res>(), handle)
    }
}

class PostHandler<Req : Request, Res : Response>(path: String, requestType: KType, responseType: KType, handle: (suspend (RequestHandler<Req, Res>, Req) -> Res)?) :
    RequestHandler<Req, Res>("POST", path, requestType, responseType, handle) {
    companion object {
        inline operator fun <reified Req : Request, reified Res : Response> invoke(path: String, noinline handle: (suspend (RequestHandler<Req, Res>, Req) -> Res)? = null) =
            PostHandler(path, typeOf<Req>(), typeOf<Res>(), handle)
    }
}

internal val serviceJson = Json { ignoreUnknownKeys = true; encodeDefaults = true }

open class Service(val baseUrl: String) {
    val handlers = mutableListOf<RequestHandler<*, *>>()

    /**
     * Sends the request over HTTP to the handler's path under baseUrl and decodes the response. The system
     * property reaktor.service.host (host:port) replaces the host that baseUrl names.
     */
    suspend fun <Req : Request, Res : Response> call(handler: RequestHandler<Req, Res>, request: Req): Res = withContext(Dispatchers.IO) {
        val base = URI(baseUrl).let { uri -> System.getProperty("reaktor.service.host")?.let { baseUrl.replaceFirst(uri.authority, it) } ?: baseUrl }
        val path = request.pathParams.entries.fold(handler.path) { path, (name, value) -> path.replace("{$name}", value) }
        val body = if (handler.requestType.classifier == Request::class) "" else serviceJson.encodeToString(serializer(handler.requestType), request)
        val http = HttpRequest.newBuilder(URI(base.trimEnd('/') + path)).method(handler.method, HttpRequest.BodyPublishers.ofString(body))
        request.headers.forEach { (name, value) -> http.header(name, value) }
        val response = HttpClient.newHttpClient().send(http.build(), HttpResponse.BodyHandlers.ofString())
        @Suppress("UNCHECKED_CAST")
        serviceJson.decodeFromString(serializer(handler.responseType), response.body()) as Res
    }
}
