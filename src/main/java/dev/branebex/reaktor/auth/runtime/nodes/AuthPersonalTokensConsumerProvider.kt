/*
 * Registers a consumer port for personal tokens on the owning capability when a delegated property
 * is set up. It then returns a delegate that keeps yielding that same port.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthPersonalTokens
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Runs once per property for each owner instance, during its initialization. A null name falls
 * back to the property's name, so `val tokens by AuthPersonalTokensConsumerProvider(null)`
 * registers key "tokens".
 */
class AuthPersonalTokensConsumerProvider(private val name: String?) : PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthPersonalTokens>>> { override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthPersonalTokens>> { val key = Key(name ?: property.name); val port = thisRef.registerConsumer(key, Type.create(AuthPersonalTokens::class)); return AuthPersonalTokensConsumerDelegate(port) } }
