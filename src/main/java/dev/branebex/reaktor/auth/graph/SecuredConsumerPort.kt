package dev.branebex.reaktor.auth.graph

import dev.branebex.reaktor.auth.kernel.AuthRequirement
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.PortCapability
import dev.branebex.reaktor.portgraph.port.Type

/**
 * A consumer port that keeps the scopes its calls need, as given and as a requirement.
 */
class SecuredConsumerPort<Functionality : Any>(
    capability: PortCapability,
    val requiredScopes: List<String>,
    val requirement: AuthRequirement,
    key: String,
    type: Type,
) : ConsumerPort<Functionality>(capability, key, type)
