package dev.branebex.reaktor.auth.graph

import dev.branebex.reaktor.auth.kernel.AuthRequirement
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.ProviderPort
import dev.branebex.reaktor.portgraph.port.Type

/**
 * A provider port that keeps the scopes its callers need, as given and as a requirement.
 */
class SecuredProviderPort<Functionality : Any>(
    capability: PortCapability,
    val requiredScopes: List<String>,
    val requirement: AuthRequirement,
    key: String,
    type: Type,
    impl: Functionality,
) : ProviderPort<Functionality>(capability, key, type, impl)
