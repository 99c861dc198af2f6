package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthRuntimeConfig
import dev.branebex.reaktor.graph.core.node.Node
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A declared dependency on the whole [AuthRuntimeConfig] block; reads it from the graph's DI scope,
 * resolved by [qualifier] + [parameters].
 */
class AuthRuntimeConfigDependency<T>(private val qualifier: String, private val parameters: Map<*, *>) :
    ReadOnlyProperty<Node, T> {
    /**
     * T is erased, so a mismatched T fails at the caller's use, not here. Each read queries
     * diScope anew.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Node, property: KProperty<*>): T =
        thisRef.graph.diScope.get(AuthRuntimeConfig::class, qualifier, parameters) as T
}
