package dev.branebex.reaktor.auth

import dev.branebex.reaktor.auth.api.AppClient
import dev.branebex.reaktor.auth.api.AppGraphService
import dev.branebex.reaktor.auth.api.AppServer
import dev.branebex.reaktor.auth.db.AppRepository
import dev.branebex.reaktor.auth.runtime.AuthRuntimeConfig
import dev.branebex.reaktor.auth.runtime.nodes.AuthBackendsNode
import dev.branebex.reaktor.auth.runtime.nodes.AuthHttpServiceNode
import dev.branebex.reaktor.auth.runtime.nodes.AuthRuntimeNode
import dev.branebex.reaktor.db.service.ExposedAdapter
import dev.branebex.reaktor.graph.core.node.Graph
import dev.branebex.reaktor.service.Request
import dev.branebex.reaktor.service.ServiceHost
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.jetbrains.exposed.v1.jdbc.Database
import org.jetbrains.exposed.v1.jdbc.SchemaUtils
import org.jetbrains.exposed.v1.jdbc.transactions.transaction

/** Reads the settings file that ships in the resources. */
fun loadConfig(): AuthRuntimeConfig =
    Json.decodeFromString(AuthRuntimeConfig.serializer(), object {}.javaClass.getResource("/auth-runtime.json")!!.readText())

/** Opens the database at [url] and creates the apps table when it is missing. */
fun openDatabase(url: String): Database = Database.connect(url).also { transaction(it) { SchemaUtils.create(Apps) } }

/**
 * Puts the settings into the graph's DI scope, builds and connects the graph, and serves its auth service at /auth
 * and the Apps API over [database] at /api on [port] (0 picks a free port).
 */
fun start(port: Int, database: Database): ServiceHost {
    val graph = Graph()
    val config = loadConfig()
    graph.diScope.put(AuthRuntimeConfig::class) { config }
    val http = AuthHttpServiceNode(graph)
    AuthRuntimeNode(graph)
    AuthBackendsNode(graph)
    graph.connect()
    return ServiceHost(port).mount("/auth", http.service)
        .mount("/api", AppServer(AppGraphService(AppRepository(ExposedAdapter(database))))).start()
}

/** Starts the server; `apps` or `apps <id>` calls the Apps API through AppClient instead and prints the answer. */
fun main(args: Array<String>) {
    if (args.firstOrNull() == "apps") {
        val client = object : AppClient() {}
        val id = args.getOrNull(1)
        val response = runBlocking {
            if (id == null) client.call(client.getAll, Request())
            else client.call(client.getApp, object : Request() { override val pathParams = mapOf("id" to id) })
        }
        println(response)
        return
    }
    val database = openDatabase(System.getProperty("reaktor.db.url", "jdbc:h2:./data/reaktor-auth;AUTO_SERVER=TRUE"))
    val host = start(System.getProperty("reaktor.port", "8080").toInt(), database)
    println("reaktor auth listening on port ${host.port}")
}
