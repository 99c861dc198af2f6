package dev.branebex.reaktor.auth.runtime.nodes

import dev.branebex.reaktor.auth.api.AnonymousAuthRequest
import dev.branebex.reaktor.auth.api.AuthService
import dev.branebex.reaktor.auth.api.DeactivateAccountRequest
import dev.branebex.reaktor.auth.api.DeactivateAccountResponse
import dev.branebex.reaktor.auth.api.LoginRequest
import dev.branebex.reaktor.auth.api.LoginResponse
import dev.branebex.reaktor.auth.api.LogoutAllRequest
import dev.branebex.reaktor.auth.api.LogoutAllResponse
import dev.branebex.reaktor.auth.api.LogoutRequest
import dev.branebex.reaktor.auth.api.LogoutResponse
import dev.branebex.reaktor.auth.api.MeRequest
import dev.branebex.reaktor.auth.api.MeResponse
import dev.branebex.reaktor.auth.api.MintPatRequest
import dev.branebex.reaktor.auth.api.MintPatResponse
import dev.branebex.reaktor.auth.api.RefreshRequest
import dev.branebex.reaktor.auth.api.RefreshResponse
import dev.branebex.reaktor.auth.api.TokenRequest
import dev.branebex.reaktor.auth.api.TokenResponse
import dev.branebex.reaktor.auth.api.VerifyPatRequest
import dev.branebex.reaktor.auth.api.VerifyPatResponse
import dev.branebex.reaktor.auth.runtime.AuthAccount
import dev.branebex.reaktor.auth.runtime.AuthSessions
import dev.branebex.reaktor.auth.runtime.AuthTokenGrants
import dev.branebex.reaktor.graph.core.node.Graph
import dev.branebex.reaktor.graph.core.node.Node
import dev.branebex.reaktor.portgraph.port.ConsumerPort
import dev.branebex.reaktor.portgraph.port.Key
import dev.branebex.reaktor.portgraph.port.Type
import dev.branebex.reaktor.portgraph.port.registerConsumer
import dev.branebex.reaktor.service.PostHandler

/**
 * Serves the auth runtime over HTTP: each handler of [service] calls its route function, which goes through
 * the consumer port of the runtime service it needs.
 */
class AuthHttpServiceNode(graph: Graph) : Node(graph) {
    val loginPort by ConsumesAuthLoginProvider<Unit, Unit>(null)
    val patPort by ConsumesPatProvider<Unit, Unit>(null)
    val sessionsPort: ConsumerPort<AuthSessions> = registerConsumer(Key("sessionsPort"), Type.create(AuthSessions::class))
    val tokenGrantsPort by ConsumesTokenGrantsProperty<Unit, Unit>(registerConsumer(Key("tokenGrantsPort"), Type.create(AuthTokenGrants::class)))
    val accountPort: ConsumerPort<AuthAccount> = registerConsumer(Key("accountPort"), Type.create(AuthAccount::class))

    val service: AuthService = object : AuthService() {
        override val anonymous = PostHandler<AnonymousAuthRequest, LoginResponse>("/anonymous") { _, request -> this@AuthHttpServiceNode.anonymous(request) }
        override val login = PostHandler<LoginRequest, LoginResponse>("/login") { _, request -> this@AuthHttpServiceNode.login(request) }
        override val token = PostHandler<TokenRequest, TokenResponse>("/token") { handler, request -> this@AuthHttpServiceNode.token(handler, request) }
        override val mintPat = PostHandler<MintPatRequest, MintPatResponse>("/pat/mint") { _, request -> this@AuthHttpServiceNode.mintPat(request) }
        override val verifyPat = PostHandler<VerifyPatRequest, VerifyPatResponse>("/pat/verify") { handler, request -> this@AuthHttpServiceNode.verifyPat(handler, request) }
        override val sessionRefresh = PostHandler<RefreshRequest, RefreshResponse>("/session/refresh") { handler, request -> this@AuthHttpServiceNode.sessionRefresh(handler, request) }
        override val sessionLogout = PostHandler<LogoutRequest, LogoutResponse>("/session/logout") { _, request -> this@AuthHttpServiceNode.sessionLogout(request) }
        override val sessionMe = PostHandler<MeRequest, MeResponse>("/session/me") { handler, request -> this@AuthHttpServiceNode.sessionMe(handler, request) }
        override val sessionLogoutAll = PostHandler<LogoutAllRequest, LogoutAllResponse>("/session/logout-all") { _, request -> this@AuthHttpServiceNode.sessionLogoutAll(request) }
        override val accountDeactivate = PostHandler<DeactivateAccountRequest, DeactivateAccountResponse>("/account/deactivate") { _, request -> this@AuthHttpServiceNode.accountDeactivate(request) }

        init {
            handlers.addAll(listOf(anonymous, login, token, mintPat, verifyPat, sessionRefresh, sessionLogout, sessionMe, sessionLogoutAll, accountDeactivate))
        }
    }
}
