/*
 * Registers an AuthLogin consumer port on the owning PortCapability when Kotlin initializes the
 * delegated property, then wraps that port in a read-only delegate, so later reads return it
 * without registering again.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthLogin
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ConsumesAuthLoginProvider<T, D>(
    private val name: String?,
) : PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthLogin>>> {
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthLogin>> {
        // An explicit name wins; with name null and a property called login, the key is
        // Key("login").
        val key = Key(name ?: property.name)
        val port = thisRef.registerConsumer(key, Type.create(AuthLogin::class))
        return ConsumesAuthLoginProperty<T, D>(port)
    }
}
