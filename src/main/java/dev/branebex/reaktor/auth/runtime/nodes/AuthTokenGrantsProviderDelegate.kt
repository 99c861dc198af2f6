/*
 * Returns one fixed provider port of token grants on every read of a delegated property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthTokenGrants
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.ProviderPort
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads ignore the owner and the property; the port is the one the matching delegate provider
 * registered.
 */
class AuthTokenGrantsProviderDelegate(private val port: ProviderPort<AuthTokenGrants>) : ReadOnlyProperty<PortCapability, ProviderPort<AuthTokenGrants>> { override fun getValue(capability: PortCapability, property: KProperty<*>) = port }
