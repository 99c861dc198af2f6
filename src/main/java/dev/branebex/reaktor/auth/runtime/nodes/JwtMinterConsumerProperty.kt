/*
 * Delegate returning the JwtMinter consumer port captured when JwtMinterConsumer registered it.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.jwt.JwtMinter
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class JwtMinterConsumerProperty(private val port: ConsumerPort<JwtMinter>) : ReadOnlyProperty<PortCapability, ConsumerPort<JwtMinter>> {
    /**
     * Ignores its arguments and returns the same stored port on every read.
     */
    override fun getValue(capability: PortCapability, property: KProperty<*>): ConsumerPort<JwtMinter> = port
}
