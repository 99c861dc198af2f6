/*
 * Registers provider and consumer ports that carry an authorization requirement on a
 * PortCapability, storing them in its providerPorts and consumerPorts maps, nested first by Type
 * and then by Key. Scope-list overloads turn scope names into an AuthRequirement, and requirement
 * overloads derive the scope names back from it. Both kinds reach one non-inline function per
 * direction, which does the storing. Reified overloads build the Type from the type argument, and
 * the delegate providers use the property name as the key.
 */
package dev.branebex.reaktor.auth.graph

import dev.branebex.reaktor.auth.kernel.AuthRequirement
import dev.branebex.reaktor.auth.kernel.PermissionRef
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.ProviderPort
import dev.branebex.reaktor.portgraph.port.Type
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// мапинг скоупов в требование
fun requirementFromScopes(requiredScopes: List<String>): AuthRequirement =
    AuthRequirement(scopes = requiredScopes.map { PermissionRef(name = it) }.toSet())

/**
 * `register*`-overload-ы для secured-портов и `provides`/`consumes` delegate для них.
 */
fun <Functionality : Any> PortCapability.registerSecuredProvider(
    requiredScopes: List<String>,
    key: Key,
    type: Type,
    impl: Functionality,
): SecuredProviderPort<Functionality> =
    registerSecuredProvider(requirementFromScopes(requiredScopes), requiredScopes, key, type, impl)

/**
 * getOrPut creates a port only when no entry exists for this type and key. A second call with the
 * same pair returns the first port unchanged and ignores the new impl and scopes. The cast checks
 * only the SecuredProviderPort class, so an existing entry of another port class under the same
 * pair throws ClassCastException.
 */
fun <Functionality : Any> PortCapability.registerSecuredProvider(
    requirement: AuthRequirement,
    requiredScopes: List<String>,
    key: Key,
    type: Type,
    impl: Functionality,
): SecuredProviderPort<Functionality> = providerPorts.getOrPut(type) { mutableMapOf() }
    .getOrPut(key) { SecuredProviderPort(this, requiredScopes, requirement, key.key, type, impl) } as SecuredProviderPort<Functionality>

/**
 * The key defaults to the empty string, so all unnamed providers of one Functionality share a
 * single slot.
 */
inline fun <reified Functionality : Any> PortCapability.registerSecuredProvider(
    requiredScopes: List<String>,
    key: String = "",
    impl: Functionality,
): SecuredProviderPort<Functionality> =
    registerSecuredProvider(requiredScopes, Key(key), Type.create(Functionality::class), impl)

/**
 * The scope list passed on is built from requirement.scopes, so its order follows the set's
 * iteration order.
 */
inline fun <reified Functionality : Any> PortCapability.registerSecuredProvider(
    requirement: AuthRequirement,
    key: String = "",
    impl: Functionality,
): SecuredProviderPort<Functionality> =
    registerSecuredProvider(requirement, requirement.scopes.map { it.value }, Key(key), Type.create(Functionality::class), impl)

/**
 * Registration runs when the delegated property is initialized, on thisRef (the object owning the
 * property), with Key(property.name); for `val search by providesSecured(scopes, impl)` the key is
 * "search".
 */
inline fun <reified Functionality : Any> PortCapability.providesSecured(
    requiredScopes: List<String>,
    impl: Functionality,
): PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ProviderPort<Functionality>>> =
    PropertyDelegateProvider { thisRef, property ->
        val port = thisRef.registerSecuredProvider(requiredScopes, Key(property.name), Type.create(Functionality::class), impl)
        // The getter ignores both arguments and returns the port captured once at provision time,
        // typed only as ProviderPort.
        ReadOnlyProperty { _: PortCapability, _: KProperty<*> -> port }
    }

/**
 * Works like the scope-list delegate, except that the scope names are taken from
 * requirement.scopes.
 */
inline fun <reified Functionality : Any> PortCapability.providesSecured(
    requirement: AuthRequirement,
    impl: Functionality,
): PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ProviderPort<Functionality>>> =
    PropertyDelegateProvider { thisRef, property ->
        val port = thisRef.registerSecuredProvider(
            requirement,
            requirement.scopes.map { it.value },
            Key(property.name),
            Type.create(Functionality::class),
            impl,
        )
        // Each read of the property yields the same captured port.
        ReadOnlyProperty { _: PortCapability, _: KProperty<*> -> port }
    }

/**
 * Consumers mirror providers but carry no implementation; the scope list is converted with
 * requirementFromScopes.
 */
fun <Functionality : Any> PortCapability.registerSecuredConsumer(
    requiredScopes: List<String>,
    key: Key,
    type: Type,
): SecuredConsumerPort<Functionality> =
    registerSecuredConsumer(requirementFromScopes(requiredScopes), requiredScopes, key, type)

/**
 * The same getOrPut rule applies as for providers: later calls with a given type and key return
 * the first consumer registered there, and an entry of another port class there makes the cast
 * throw.
 */
fun <Functionality : Any> PortCapability.registerSecuredConsumer(
    requirement: AuthRequirement,
    requiredScopes: List<String>,
    key: Key,
    type: Type,
): SecuredConsumerPort<Functionality> = consumerPorts.getOrPut(type) { mutableMapOf() }
    .getOrPut(key) { SecuredConsumerPort<Functionality>(this, requiredScopes, requirement, key.key, type) } as SecuredConsumerPort<Functionality>

/**
 * An empty default key gives one shared consumer slot per Functionality.
 */
inline fun <reified Functionality : Any> PortCapability.registerSecuredConsumer(
    requiredScopes: List<String>,
    key: String = "",
): SecuredConsumerPort<Functionality> =
    registerSecuredConsumer(requiredScopes, Key(key), Type.create(Functionality::class))

/**
 * Scope names come from requirement.scopes, so both stored forms describe the same requirement.
 */
inline fun <reified Functionality : Any> PortCapability.registerSecuredConsumer(
    requirement: AuthRequirement,
    key: String = "",
): SecuredConsumerPort<Functionality> =
    registerSecuredConsumer(requirement, requirement.scopes.map { it.value }, Key(key), Type.create(Functionality::class))

/**
 * The explicit type argument is needed because the non-inline registerSecuredConsumer receives no
 * value of Functionality and `val port` has no expected type to infer it from.
 */
inline fun <reified Functionality : Any> PortCapability.consumesSecured(
    requiredScopes: List<String>,
): PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<Functionality>>> =
    PropertyDelegateProvider { thisRef, property ->
        val port = thisRef.registerSecuredConsumer<Functionality>(requiredScopes, Key(property.name), Type.create(Functionality::class))
        ReadOnlyProperty { _: PortCapability, _: KProperty<*> -> port }
    }

/**
 * A requirement-based consumer delegate: the key is the property name, and the scopes are derived
 * from the requirement.
 */
inline fun <reified Functionality : Any> PortCapability.consumesSecured(
    requirement: AuthRequirement,
): PropertyDelegateProvider<PortCapability, ReadOnlyProperty<PortCapability, ConsumerPort<Functionality>>> =
    PropertyDelegateProvider { thisRef, property ->
        val port = thisRef.registerSecuredConsumer<Functionality>(
            requirement,
            requirement.scopes.map { it.value },
            Key(property.name),
            Type.create(Functionality::class),
        )
        // The returned port is typed as ConsumerPort, hiding the secured subtype from readers of
        // the property.
        ReadOnlyProperty { _: PortCapability, _: KProperty<*> -> port }
    }
