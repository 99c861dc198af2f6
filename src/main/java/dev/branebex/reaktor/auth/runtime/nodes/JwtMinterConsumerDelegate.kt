/*
 * Returns one fixed consumer port of JWT minters on every read of a delegated property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.jwt.JwtMinter
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads ignore the owner and the property; the port comes from the matching provider.
 */
class JwtMinterConsumerDelegate(private val port: ConsumerPort<JwtMinter>) : ReadOnlyProperty<PortCapability, ConsumerPort<JwtMinter>> { override fun getValue(capability: PortCapability, property: KProperty<*>) = port }
