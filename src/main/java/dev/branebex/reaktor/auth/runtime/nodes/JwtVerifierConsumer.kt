/*
 * Adds a consumer port for JwtVerifier to a PortCapability when a property delegated to this class
 * is initialized. The key is the explicit name or the property name, and
 * JwtVerifierConsumerProperty keeps the registered port so that later reads do not register again.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.jwt.JwtVerifier
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A declared auth-runtime consumed backend (auth components). */
class JwtVerifierConsumer(private val name: String?) :
    PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<JwtVerifier>>> {
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<JwtVerifier>> {
        // Example: `val verifier by JwtVerifierConsumer("jwt")` uses key jwt, and with null it
        // uses verifier.
        val portName = Key(name ?: property.name)
        val port: ConsumerPort<JwtVerifier> =
            thisRef.registerConsumer(portName, Type.create(JwtVerifier::class))
        return JwtVerifierConsumerProperty(port)
    }
}
