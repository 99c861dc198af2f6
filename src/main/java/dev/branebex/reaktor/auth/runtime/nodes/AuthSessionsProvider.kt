/*
 * Declares a provider port offering AuthSessions on a PortCapability via property delegation.
 * Unlike the consumer declarations, it carries an implementation object, which provideDelegate
 * passes to registerProvider together with the key and type, then wraps the returned port for
 * reads.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthSessions
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.ProviderPort
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerProvider
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A declared auth runtime service. */
class AuthSessionsProvider(private val name: String?, private val impl: Any) :
    PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ProviderPort<AuthSessions>>> {
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ProviderPort<AuthSessions>> {
        // A null name makes the property name the key, so `val sessions by
        // AuthSessionsProvider(null, impl)` registers sessions.
        val portName = Key(name ?: property.name)
        val port: ProviderPort<AuthSessions> =
            thisRef.registerProvider(portName, Type.create(AuthSessions::class), impl)
        return AuthSessionsProviderProperty(port)
    }
}
