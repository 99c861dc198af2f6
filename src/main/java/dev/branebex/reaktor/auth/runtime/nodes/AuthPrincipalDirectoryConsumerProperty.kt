/*
 * Holds the AuthPrincipalDirectory consumer port produced during registration and serves it as the
 * delegated property's value.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthPrincipalDirectory
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AuthPrincipalDirectoryConsumerProperty(private val port: ConsumerPort<AuthPrincipalDirectory>) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthPrincipalDirectory>> {
    /**
     * Returns the stored port without touching the capability, so repeated reads cost nothing and
     * see one instance.
     */
    override fun getValue(capability: PortCapability, property: KProperty<*>): ConsumerPort<AuthPrincipalDirectory> = port
}
