/*
 * Read-only delegate returning the AuthSessionLifecycle consumer port that was registered when its
 * owner initialized the property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthSessionLifecycle
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AuthSessionLifecycleConsumerProperty(private val port: ConsumerPort<AuthSessionLifecycle>) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthSessionLifecycle>> {
    /**
     * Neither the capability nor the property is consulted; the port captured at construction is
     * always returned.
     */
    override fun getValue(capability: PortCapability, property: KProperty<*>): ConsumerPort<AuthSessionLifecycle> = port
}
