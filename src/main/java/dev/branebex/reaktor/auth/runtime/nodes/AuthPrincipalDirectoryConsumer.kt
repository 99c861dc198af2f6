/*
 * Declares a consumer port for AuthPrincipalDirectory on a PortCapability through property
 * delegation. Registration happens once, inside provideDelegate, when the owning instance
 * initializes the property, and the resulting port is kept in an
 * AuthPrincipalDirectoryConsumerProperty for later reads.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthPrincipalDirectory
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A declared auth-runtime consumed backend (auth components). */
class AuthPrincipalDirectoryConsumer(private val name: String?) :
    PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthPrincipalDirectory>>> {
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthPrincipalDirectory>> {
        // The key comes from name when it is non-null, otherwise from the property; `val directory
        // by AuthPrincipalDirectoryConsumer(null)` yields key directory.
        val portName = Key(name ?: property.name)
        val port: ConsumerPort<AuthPrincipalDirectory> =
            thisRef.registerConsumer(portName, Type.create(AuthPrincipalDirectory::class))
        return AuthPrincipalDirectoryConsumerProperty(port)
    }
}
