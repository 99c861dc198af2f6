// Stand-in for the reaktor framework's graph with its DI scope (not served by any registry): only what the auth module calls.
package dev.branebex.reaktor.graph.core.node

import dev.branebex.reaktor.portgraph.port.ConsumerPort
import kotlin.reflect.KClass

class Graph {
    val nodes = mutableListOf<Node>()
    val diScope = DiScope()

    /** Hands every consumer port the implementation of a provider port of the same type. */
    @Suppress("UNCHECKED_CAST")
    fun connect() {
        val providers = nodes.flatMap { it.providerPorts.entries }.associate { (type, ports) -> type to ports.values.first() }
        nodes.flatMap { it.consumerPorts.entries }.forEach { (type, ports) ->
            ports.values.forEach { (it as ConsumerPort<Any>).impl = providers[type]?.impl }
        }
    }
}

class DiScope {
    private val factories = mutableMapOf<Pair<KClass<*>, String>, (Map<*, *>) -> Any>()

    fun <T : Any> put(kClass: KClass<T>, qualifier: String = "", factory: (parameters: Map<*, *>) -> T) {
        factories[kClass to qualifier] = factory
    }

    fun get(kClass: KClass<*>, qualifier: String, parameters: Map<*, *>): Any =
        factories[kClass to qualifier]?.invoke(parameters) ?: throw IllegalStateException("Nothing in the DI scope for $kClass '$qualifier'")
}
