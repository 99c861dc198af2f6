/*
 * Declares a consumer port for JwtMinter on a PortCapability using by delegation. provideDelegate
 * registers the port as soon as the property is initialized and stores it in
 * JwtMinterConsumerProperty, so reading the property only returns the stored port.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.jwt.JwtMinter
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A declared auth-runtime consumed backend (auth components). */
class JwtMinterConsumer(private val name: String?) :
    PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<JwtMinter>>> {
    override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<JwtMinter>> {
        // The given name overrides the property name; `val minter by JwtMinterConsumer(null)`
        // registers minter.
        val portName = Key(name ?: property.name)
        val port: ConsumerPort<JwtMinter> =
            thisRef.registerConsumer(portName, Type.create(JwtMinter::class))
        return JwtMinterConsumerProperty(port)
    }
}
