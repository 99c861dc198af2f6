/*
 * Read-only delegate for AuthTokenGrants consumer ports: it keeps the port passed at construction
 * and returns it on every read, ignoring the owner and the property asked for.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthTokenGrants
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ConsumesTokenGrantsProperty<T, V>(
    private val port: ConsumerPort<AuthTokenGrants>,
) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthTokenGrants>> {
    override fun getValue(thisRef: PortCapability, property: KProperty<*>): ConsumerPort<AuthTokenGrants> = port
}
