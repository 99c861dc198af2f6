/*
 * Registers a consumer port for JWT minters on the owning capability when a delegated property is
 * set up. It then returns a delegate that keeps yielding that port.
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

/**
 * Runs once per property for each owner instance. A null name falls back to the property's name,
 * so `val minter by JwtMinterConsumerProvider(null)` registers key "minter".
 */
class JwtMinterConsumerProvider(private val name: String?) : PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<JwtMinter>>> { override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<JwtMinter>> { val key = Key(name ?: property.name); val port = thisRef.registerConsumer(key, Type.create(JwtMinter::class)); return JwtMinterConsumerDelegate(port) } }
