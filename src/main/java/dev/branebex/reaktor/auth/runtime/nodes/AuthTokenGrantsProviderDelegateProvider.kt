/*
 * Registers a provider port for token grants, backed by the given implementation, on the owning
 * capability when a delegated property is set up. It then returns a delegate that keeps yielding
 * that port.
 */
package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.runtime.AuthTokenGrants
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.ProviderPort
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerProvider
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Unlike the consumer providers, this one passes impl to registerProvider. A null name falls back
 * to the property's name, so `val grants by AuthTokenGrantsProviderDelegateProvider(null, impl)`
 * registers key "grants".
 */
class AuthTokenGrantsProviderDelegateProvider(private val name: String?, private val impl: AuthTokenGrants) : PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ProviderPort<AuthTokenGrants>>> { override fun provideDelegate(thisRef: PortCapability, property: KProperty<*>): ReadOnlyProperty<PortCapability, ProviderPort<AuthTokenGrants>> { val key = Key(name ?: property.name); val port = thisRef.registerProvider(key, Type.create(AuthTokenGrants::class), impl); return AuthTokenGrantsProviderDelegate(port) } }
