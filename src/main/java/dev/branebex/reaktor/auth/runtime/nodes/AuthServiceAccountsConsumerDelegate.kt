/*
 * Returns one fixed consumer port of service accounts on every read of a delegated property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthServiceAccounts
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads ignore the owner and the property; the port is the one the matching provider registered.
 */
class AuthServiceAccountsConsumerDelegate(private val port: ConsumerPort<AuthServiceAccounts>) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthServiceAccounts>> { override fun getValue(capability: PortCapability, property: KProperty<*>) = port }
