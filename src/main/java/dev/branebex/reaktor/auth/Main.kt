package dev.branebex.reaktor.auth

import dev.branebex.reaktor.auth.runtime.AuthRuntimeConfig
import dev.branebex.reaktor.auth.runtime.nodes.AuthHttpServiceNode
import dev.branebex.reaktor.graph.core.node.Graph
import dev.branebex.reaktor.service.ServiceHost
import kotlinx.serialization.json.Json

/** Reads the settings file that ships in the resources. */
fun loadConfig(): AuthRuntimeConfig =
    Json.decodeFromString(AuthRuntimeConfig.serializer(), object {}.javaClass.getResource("/auth-runtime.json")!!.readText())

/** Builds and connects the graph, and serves its auth service at /auth on [port] (0 picks a free port). */
fun start(port: Int, config: AuthRuntimeConfig = loadConfig()): ServiceHost {
    val graph = Graph()
    graph.diScope.put(AuthRuntimeConfig::class) { config }
    val http = AuthHttpServiceNode(graph)
    graph.connect()
    return ServiceHost(port).mount("/auth", http.service).start()
}

fun main() {
    val host = start(System.getProperty("reaktor.port", "8080").toInt())
    println("reaktor auth listening on port ${host.port}")
}
