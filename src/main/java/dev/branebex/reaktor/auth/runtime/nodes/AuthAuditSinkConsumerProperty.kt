/*
 * Read-only delegate that hands back the consumer port captured when AuthAuditSinkConsumer
 * registered it.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthAuditSink
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AuthAuditSinkConsumerProperty(private val port: ConsumerPort<AuthAuditSink>) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthAuditSink>> {
    /**
     * Ignores both arguments, so every read returns the same port instance and never registers
     * again.
     */
    override fun getValue(capability: PortCapability, property: KProperty<*>): ConsumerPort<AuthAuditSink> = port
}
