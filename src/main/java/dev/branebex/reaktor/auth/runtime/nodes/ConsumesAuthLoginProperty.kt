/*
 * Read-only delegate that holds one AuthLogin consumer port, fixed at construction, and returns
 * that same port on every read, whatever owner or property is passed.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthLogin
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ConsumesAuthLoginProperty<T, V>(
    private val port: ConsumerPort<AuthLogin>,
) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthLogin>> {
    override fun getValue(thisRef: PortCapability, property: KProperty<*>): ConsumerPort<AuthLogin> = port
}
