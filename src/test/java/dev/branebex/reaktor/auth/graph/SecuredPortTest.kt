/*
 * Builds a node with two secured providers of one type and key and one secured consumer. It then
 * checks that each port registers under its property name and keeps its scope list as given, and
 * that the second provider gets back the first one's port rather than its own.
 */
package dev.branebex.reaktor.auth.graph

import dev.branebex.reaktor.auth.kernel.PermissionRef
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame

class SecuredPortTest {
    interface Search

    class SearchNode(val first: Search, second: Search) : PortCapability() {
        val search by providesSecured(listOf("read", "write", "read"), first)
        val again = registerSecuredProvider(listOf("admin"), "search", second)
        val results by consumesSecured<Search>(listOf("read"))
    }

    @Test
    fun `secured ports register under the property name, keep their scopes, and the first registration wins`() {
        val node = SearchNode(object : Search {}, object : Search {})
        // providesSecured takes its key from the property name, so the port is found under
        // Key("search").
        val registered = node.providerPorts[Type.create(Search::class)]!![Key("search")] as SecuredProviderPort<*>

        assertSame<Any>(registered, node.search)
        assertSame(registered, node.again)
        assertSame(node.first, registered.impl)
        assertEquals(listOf("read", "write", "read"), registered.requiredScopes)
        // The requirement holds the scopes as a set of PermissionRef, so read, write, read gives
        // two entries while requiredScopes keeps all three.
        assertEquals(setOf(PermissionRef(name = "read"), PermissionRef(name = "write")), registered.requirement.scopes)
        val consumer = node.consumerPorts[Type.create(Search::class)]!![Key("results")] as SecuredConsumerPort<*>
        assertSame<Any>(consumer, node.results)
        assertEquals(listOf("read"), consumer.requiredScopes)
    }
}
