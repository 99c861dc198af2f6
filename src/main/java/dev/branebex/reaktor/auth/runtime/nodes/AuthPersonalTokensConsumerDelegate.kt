/*
 * Returns one fixed consumer port of personal tokens on every read of a delegated property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthPersonalTokens
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads ignore the owner and the property; the port is the one the matching provider registered.
 */
class AuthPersonalTokensConsumerDelegate(private val port: ConsumerPort<AuthPersonalTokens>) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthPersonalTokens>> { override fun getValue(capability: PortCapability, property: KProperty<*>) = port }
