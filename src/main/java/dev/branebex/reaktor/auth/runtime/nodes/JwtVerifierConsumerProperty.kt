/*
 * Read-only delegate serving the JwtVerifier consumer port fixed when its owner initialized the
 * property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.jwt.JwtVerifier
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class JwtVerifierConsumerProperty(private val port: ConsumerPort<JwtVerifier>) : ReadOnlyProperty<PortCapability, ConsumerPort<JwtVerifier>> {
    /**
     * Returns the port captured at construction without consulting the capability or the property.
     */
    override fun getValue(capability: PortCapability, property: KProperty<*>): ConsumerPort<JwtVerifier> = port
}
