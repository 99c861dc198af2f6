// Stand-in for the reaktor framework's port graph ports (not served by any registry): only what the auth module calls.
package dev.branebex.reaktor.portgraph.port

import kotlin.reflect.KClass

data class Key(val key: String)

/** A port's type; two types are equal when they name the same class. */
open class Type(val kClass: KClass<*>) {
    override fun equals(other: Any?) = other is Type && other.kClass == kClass
    override fun hashCode() = kClass.hashCode()
    override fun toString() = kClass.simpleName ?: kClass.toString()

    /** Carries the port's functionality type, so registering through it infers the port's type argument. */
    class Of<F : Any>(kClass: KClass<F>) : Type(kClass)

    companion object {
        fun <F : Any> create(kClass: KClass<F>): Of<F> = Of(kClass)
    }
}

open class PortCapability {
    val providerPorts: MutableMap<Type, MutableMap<Key, ProviderPort<*>>> = mutableMapOf()
    val consumerPorts: MutableMap<Type, MutableMap<Key, ConsumerPort<*>>> = mutableMapOf()
}

open class ProviderPort<F>(val capability: PortCapability, val key: String, val type: Type, val impl: Any) {
    override fun toString() = "ProviderPort($type, $key)"
}

open class ConsumerPort<F>(val capability: PortCapability, val key: String, val type: Type) {
    /** The provider's implementation, handed over by the graph's connect(); null until then. */
    var impl: F? = null

    suspend fun <R> suspended(block: suspend F.() -> R): R =
        (impl ?: throw IllegalStateException("Can't invoke functions through unconnected ports. $this")).block()

    override fun toString() = "ConsumerPort($type, $key)"
}

/** The first registration for a type and key wins; later ones get the port already there. */
@Suppress("UNCHECKED_CAST")
fun <F : Any> PortCapability.registerConsumer(key: Key, type: Type.Of<F>): ConsumerPort<F> =
    consumerPorts.getOrPut(type) { mutableMapOf() }.getOrPut(key) { ConsumerPort<F>(this, key.key, type) } as ConsumerPort<F>

@Suppress("UNCHECKED_CAST")
fun <F : Any> PortCapability.registerProvider(key: Key, type: Type.Of<F>, impl: Any): ProviderPort<F> =
    providerPorts.getOrPut(type) { mutableMapOf() }.getOrPut(key) { ProviderPort<F>(this, key.key, type, impl) } as ProviderPort<F>
