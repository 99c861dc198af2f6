/*
 * Serves the AuthSessions provider port created during registration as the value of the delegated
 * property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthSessions
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.ProviderPort
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AuthSessionsProviderProperty(private val port: ProviderPort<AuthSessions>) : ReadOnlyProperty<PortCapability, ProviderPort<AuthSessions>> {
    /**
     * The port is fixed at construction, so each read returns that same instance and never
     * registers it again.
     */
    override fun getValue(capability: PortCapability, property: KProperty<*>): ProviderPort<AuthSessions> = port
}
