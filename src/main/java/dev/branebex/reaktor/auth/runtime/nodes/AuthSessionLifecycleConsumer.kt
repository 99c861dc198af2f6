/*
 * Registers a consumer port typed as AuthSessionLifecycle on a PortCapability when a property
 * delegated to this class is initialized. The port key comes from the constructor name or, failing
 * that, from the property itself, and reads then go through AuthSessionLifecycleConsumerProperty.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthSessionLifecycle
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A declared auth-runtime consumed backend (auth components). */
class AuthSessionLifecycleConsumer(private val name: String?) :
    PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthSessionLifecycle>>> {
    /**
     * Kotlin calls this once for each owner instance and property, so each owner registers its own
     * port.
     */
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthSessionLifecycle>> {
        // Example: `val lifecycle by AuthSessionLifecycleConsumer("sessions")` registers key
        // sessions, and with null it registers lifecycle.
        val portName = Key(name ?: property.name)
        val port: ConsumerPort<AuthSessionLifecycle> =
            thisRef.registerConsumer(portName, Type.create(AuthSessionLifecycle::class))
        return AuthSessionLifecycleConsumerProperty(port)
    }
}
