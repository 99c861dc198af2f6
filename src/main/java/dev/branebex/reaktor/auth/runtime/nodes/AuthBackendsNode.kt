package dev.branebex.reaktor.auth.runtime.nodes

import com.nimbusds.jose.jwk.JWKSet
import dev.branebex.reaktor.auth.UserProvider
import dev.branebex.reaktor.auth.jwt.JwtMinter
import dev.branebex.reaktor.auth.jwt.JwtVerifier
import dev.branebex.reaktor.auth.runtime.AuthRuntimeConfig
import dev.branebex.reaktor.auth.runtime.ports.AuthAuditSink
import dev.branebex.reaktor.auth.runtime.ports.AuthPersonalTokens
import dev.branebex.reaktor.auth.runtime.ports.AuthPrincipalDirectory
import dev.branebex.reaktor.auth.runtime.ports.AuthServiceAccounts
import dev.branebex.reaktor.auth.runtime.ports.AuthSessionLifecycle
import dev.branebex.reaktor.auth.runtime.ports.InMemoryPersonalTokens
import dev.branebex.reaktor.auth.runtime.ports.InMemoryPrincipalDirectory
import dev.branebex.reaktor.auth.runtime.ports.InMemoryServiceAccounts
import dev.branebex.reaktor.auth.runtime.ports.InMemorySessionLifecycle
import dev.branebex.reaktor.auth.runtime.ports.StdoutAuditSink
import dev.branebex.reaktor.graph.core.node.Graph
import dev.branebex.reaktor.graph.core.node.Node
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerProvider

/**
 * Provides the auth runtime's backends, kept in memory, and the JWT minter and verifier. The verifier knows the
 * configured sign-in providers' keys, and the minter's own public key as the REAKTOR provider's.
 */
class AuthBackendsNode(graph: Graph) : Node(graph) {
    private val config: AuthRuntimeConfig by AuthRuntimeConfigDependency("", emptyMap<String, String>())

    init {
        val minter = JwtMinter()
        val providerKeys = config.providers.mapValues { JWKSet.parse(it.value.jwks.toString()) } + (UserProvider.REAKTOR to minter.publicKeys)
        registerProvider(Key("minter"), Type.create(JwtMinter::class), minter)
        registerProvider(Key("verifier"), Type.create(JwtVerifier::class), JwtVerifier(providerKeys))
        registerProvider(Key("principals"), Type.create(AuthPrincipalDirectory::class), InMemoryPrincipalDirectory())
        registerProvider(Key("sessions"), Type.create(AuthSessionLifecycle::class), InMemorySessionLifecycle())
        registerProvider(Key("audit"), Type.create(AuthAuditSink::class), StdoutAuditSink())
        registerProvider(Key("serviceAccounts"), Type.create(AuthServiceAccounts::class), InMemoryServiceAccounts(config.serviceAccounts))
        registerProvider(Key("personalTokens"), Type.create(AuthPersonalTokens::class), InMemoryPersonalTokens())
    }
}
