/*
 * Returns one fixed consumer port of JWT verifiers on every read of a delegated property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.jwt.JwtVerifier
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads ignore the owner and the property; the port comes from the matching provider.
 */
class JwtVerifierConsumerDelegate(private val port: ConsumerPort<JwtVerifier>) : ReadOnlyProperty<PortCapability, ConsumerPort<JwtVerifier>> { override fun getValue(capability: PortCapability, property: KProperty<*>) = port }
