/*
 * Registers an AuthPat consumer port on the owning PortCapability once, when Kotlin initializes
 * the delegated property, and wraps it in a read-only delegate so later reads reuse that port.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthPat
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ConsumesPatProvider<T, D>(
    private val name: String?,
) : PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthPat>>> {
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthPat>> {
        // A null name falls back to the property's own name, so a property called pat gets
        // Key("pat").
        val key = Key(name ?: property.name)
        val port = thisRef.registerConsumer(key, Type.create(AuthPat::class))
        return ConsumesPatProperty<T, D>(port)
    }
}
