// Stand-in for the reaktor framework's HTTP host (not served by any registry), on the JDK's HttpServer.
package dev.branebex.reaktor.service

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import dev.branebex.reaktor.core.network.ErrorMessage
import dev.branebex.reaktor.core.network.StatusCode
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/** Serves mounted services: matches method and path ({name} segments fill pathParams) and answers with the response's status. */
class ServiceHost(port: Int) {
    private val server = HttpServer.create(InetSocketAddress(port), 0)
    val port: Int get() = server.address.port

    fun mount(prefix: String, service: Service): ServiceHost = apply {
        server.createContext(prefix) { exchange -> exchange.use { answer(it, prefix, service) } }
    }

    fun start(): ServiceHost = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange, prefix: String, service: Service) {
        val path = exchange.requestURI.path.removePrefix(prefix).ifEmpty { "/" }
        val (handler, pathParams) = service.handlers.firstNotNullOfOrNull { handler ->
            match(handler.path, path)?.takeIf { handler.method == exchange.requestMethod }?.let { handler to it }
        } ?: return send(exchange, 404, ErrorMessage("No ${exchange.requestMethod} $path"))
        val headers = exchange.requestHeaders.mapValues { it.value.joinToString(",") }
        val request = runCatching { decode(handler, exchange.requestBody.readBytes().decodeToString(), headers, pathParams) }
            .getOrElse { return send(exchange, StatusCode.BAD_REQUEST.code, ErrorMessage("Bad request: ${it.message}")) }
        runCatching { runBlocking { handler.serve(request) } }
            .onSuccess { response ->
                response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
                exchange.responseHeaders.add("Content-Type", "application/json")
                val body = serviceJson.encodeToString(serializer(handler.responseType), response)
                respond(exchange, response.statusCode.code, body)
            }
            .onFailure { send(exchange, 500, ErrorMessage(it.message ?: it.toString())) }
    }

    private fun match(pattern: String, path: String): Map<String, String>? {
        val want = pattern.trim('/').split('/')
        val got = path.trim('/').split('/')
        if (want.size != got.size) return null
        val params = mutableMapOf<String, String>()
        want.zip(got).forEach { (w, g) ->
            if (w.startsWith("{") && w.endsWith("}")) params[w.trim('{', '}')] = g else if (w != g) return null
        }
        return params
    }

    private fun decode(handler: RequestHandler<*, *>, body: String, headers: Map<String, String>, pathParams: Map<String, String>): Request {
        if (handler.requestType.classifier == Request::class) {
            return object : Request() {
                override val headers = headers
                override val pathParams = pathParams
            }
        }
        val fields = if (body.isBlank()) JsonObject(emptyMap()) else serviceJson.parseToJsonElement(body).jsonObject
        val json = JsonObject(fields + mapOf(
            "headers" to JsonObject(headers.mapValues { JsonPrimitive(it.value) }),
            "pathParams" to JsonObject(pathParams.mapValues { JsonPrimitive(it.value) }),
        ))
        return serviceJson.decodeFromJsonElement(serializer(handler.requestType), json) as Request
    }

    private fun send(exchange: HttpExchange, status: Int, error: ErrorMessage) =
        respond(exchange, status, serviceJson.encodeToString(ErrorMessage.serializer(), error))

    private fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.encodeToByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
