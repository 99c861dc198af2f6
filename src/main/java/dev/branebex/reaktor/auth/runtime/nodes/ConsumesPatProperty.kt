/*
 * Read-only delegate holding one AuthPat consumer port, set at construction; every read returns
 * that same port, ignoring the owner and property arguments.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthPat
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ConsumesPatProperty<T, V>(
    private val port: ConsumerPort<AuthPat>,
) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthPat>> {
    override fun getValue(thisRef: PortCapability, property: KProperty<*>): ConsumerPort<AuthPat> = port
}
