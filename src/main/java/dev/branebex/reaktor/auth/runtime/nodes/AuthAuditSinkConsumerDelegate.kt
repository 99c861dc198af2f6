/*
 * Returns one fixed consumer port of audit sinks on every read of a delegated property.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthAuditSink
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads ignore the owner and the property; the port is the one the matching provider registered.
 */
class AuthAuditSinkConsumerDelegate(private val port: ConsumerPort<AuthAuditSink>) : ReadOnlyProperty<PortCapability, ConsumerPort<AuthAuditSink>> { override fun getValue(capability: PortCapability, property: KProperty<*>) = port }
