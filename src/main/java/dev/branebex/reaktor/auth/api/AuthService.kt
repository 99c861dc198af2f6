/*
 * Declares the authentication endpoints as POST handlers, each pairing its own request type with a
 * response type. A concrete subclass must supply every handler, and the constructor hands the base
 * URL straight to Service.
 */
package dev.branebex.reaktor.auth.api

import dev.branebex.reaktor.service.PostHandler
import dev.branebex.reaktor.service.Service

public abstract class AuthService(baseUrl: String = "") : Service(baseUrl) {
    public abstract val anonymous: PostHandler<AnonymousAuthRequest, LoginResponse>
    public abstract val login: PostHandler<LoginRequest, LoginResponse>
    public abstract val token: PostHandler<TokenRequest, TokenResponse>
    public abstract val mintPat: PostHandler<MintPatRequest, MintPatResponse>
    public abstract val verifyPat: PostHandler<VerifyPatRequest, VerifyPatResponse>
    /**
     * Each session handler takes a distinct request type, so the compiler rejects passing one
     * session call's body to another.
     */
    public abstract val sessionRefresh: PostHandler<RefreshRequest, RefreshResponse>
    public abstract val sessionLogout: PostHandler<LogoutRequest, LogoutResponse>
    public abstract val sessionMe: PostHandler<MeRequest, MeResponse>
    public abstract val sessionLogoutAll: PostHandler<LogoutAllRequest, LogoutAllResponse>
    public abstract val accountDeactivate: PostHandler<DeactivateAccountRequest, DeactivateAccountResponse>
}
