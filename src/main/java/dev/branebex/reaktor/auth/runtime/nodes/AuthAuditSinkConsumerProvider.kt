/*
 * Registers a consumer port for audit sinks on the owning capability when a delegated property is
 * set up. It then returns a delegate that keeps handing back that port.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthAuditSink
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Kotlin calls provideDelegate once per property for each new owner instance. A null name falls
 * back to the property's name, so `val audit by AuthAuditSinkConsumerProvider(null)` registers key
 * "audit".
 */
class AuthAuditSinkConsumerProvider(private val name: String?) : PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthAuditSink>>> { override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthAuditSink>> { val key = Key(name ?: property.name); val port = thisRef.registerConsumer(key, Type.create(AuthAuditSink::class)); return AuthAuditSinkConsumerDelegate(port) } }
