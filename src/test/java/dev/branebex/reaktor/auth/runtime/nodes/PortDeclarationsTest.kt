/*
 * Checks two pieces of node wiring in a Graph. The HTTP service node's consumer port for sessions
 * fails until connect hands it the implementation of the provider a second node registered. The
 * runtime config delegate takes its value from the graph's DI scope.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.LogoutAllRequest
import dev.branebex.reaktor.auth.api.LogoutAllResponse
import dev.branebex.reaktor.auth.api.LogoutRequest
import dev.branebex.reaktor.auth.api.LogoutResponse
import dev.branebex.reaktor.auth.api.MeRequest
import dev.branebex.reaktor.auth.api.MeResponse
import dev.branebex.reaktor.auth.api.RefreshRequest
import dev.branebex.reaktor.auth.api.RefreshResponse
import dev.branebex.reaktor.auth.runtime.AuthRuntimeConfig
import dev.branebex.reaktor.auth.runtime.AuthSessions
import dev.branebex.reaktor.graph.core.node.Graph
import dev.branebex.reaktor.graph.core.node.Node
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking

class PortDeclarationsTest {
    /**
     * A fixed AuthSessions whose me answers with the scope me, so the test can tell that a call
     * reached it.
     */
    object Sessions : AuthSessions {
        override suspend fun refresh(request: RefreshRequest) = RefreshResponse()
        override suspend fun logout(request: LogoutRequest) = LogoutResponse()
        override suspend fun me(request: MeRequest) = MeResponse(scopes = listOf("me"))
        override suspend fun logoutAll(request: LogoutAllRequest) = LogoutAllResponse()
    }

    class SessionsNode(graph: Graph) : Node(graph) {
        val sessions by AuthSessionsProvider(null, Sessions)
        val config: AuthRuntimeConfig by AuthRuntimeConfigDependency("", emptyMap<String, String>())
    }

    @Test
    fun `consumer ports reach the provider only after connect`() = runBlocking {
        val graph = Graph()
        val http = AuthHttpServiceNode(graph)
        // The node is not kept in a variable, because building it is enough to add it to the
        // graph.
        SessionsNode(graph)

        // Before connect the consumer port has no implementation, so serving throws
        // IllegalStateException.
        val error = assertFailsWith<IllegalStateException> { http.service.sessionMe.serve(MeRequest()) }
        assertEquals(true, error.message?.startsWith("Can't invoke functions through unconnected ports."))
        // connect pairs the consumer with the AuthSessions provider that SessionsNode registered
        // for the same type.
        graph.connect()
        assertEquals(listOf("me"), http.service.sessionMe.serve(MeRequest()).scopes)
    }

    @Test
    fun `the runtime config dependency reads the graph's DI scope`() {
        val graph = Graph()
        val config = AuthRuntimeConfig(issuer = "https://issuer.test")
        // The config is put into the DI scope before SessionsNode is built and its delegate reads
        // it.
        graph.diScope.put(AuthRuntimeConfig::class) { config }
        // The delegate hands back a config equal to the one the factory returns.
        assertEquals(config, SessionsNode(graph).config)
    }
}
