/*
 * Registers a consumer port for service accounts on the owning capability when a delegated
 * property is set up. It then returns a delegate that keeps yielding that same port.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.ports.AuthServiceAccounts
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
 * back to the property's name, so `val accounts by AuthServiceAccountsConsumerProvider(null)`
 * registers key "accounts".
 */
class AuthServiceAccountsConsumerProvider(private val name: String?) : PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<AuthServiceAccounts>>> { override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ConsumerPort<AuthServiceAccounts>> { val key = Key(name ?: property.name); val port = thisRef.registerConsumer(key, Type.create(AuthServiceAccounts::class)); return AuthServiceAccountsConsumerDelegate(port) } }
