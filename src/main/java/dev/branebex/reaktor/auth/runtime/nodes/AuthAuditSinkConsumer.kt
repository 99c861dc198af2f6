/*
 * Lets a PortCapability declare a consumer port for AuthAuditSink with Kotlin's by delegation.
 * When the delegated property is initialized, provideDelegate registers the port on its owner and
 * wraps it in AuthAuditSinkConsumerProperty, which returns that port on every read.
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

/** A declared auth-runtime consumed backend (auth components). */
class AuthAuditSinkConsumer(private val name: String?) :
    PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthAuditSink>>> {
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthAuditSink>> {
        // A non-null name takes precedence over the property name: with null, `val audit by ...`
        // registers key audit, while passing "sink" registers sink.
        val portName = Key(name ?: property.name)
        val port: ConsumerPort<AuthAuditSink> =
            thisRef.registerConsumer(portName, Type.create(AuthAuditSink::class))
        return AuthAuditSinkConsumerProperty(port)
    }
}
