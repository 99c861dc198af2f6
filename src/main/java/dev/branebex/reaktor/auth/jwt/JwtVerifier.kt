package dev.branebex.reaktor.auth.jwt

import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.jwk.JWKSet
import com.nimbusds.jose.jwk.source.ImmutableJWKSet
import com.nimbusds.jose.proc.JWSVerificationKeySelector
import com.nimbusds.jose.proc.SecurityContext
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.proc.DefaultJWTClaimsVerifier
import com.nimbusds.jwt.proc.DefaultJWTProcessor
import dev.branebex.reaktor.auth.UserProvider
import dev.branebex.reaktor.auth.kernel.ExpectedToken

/**
 * Verifies a token with the keys of its [UserProvider]: signature, expiry, issuer, audience and, when the
 * [ExpectedToken] names one, the app id. Gives null for a token that fails any of them.
 */
class JwtVerifier(private val providerKeys: Map<UserProvider, JWKSet>) {
    fun verify(token: String, expected: ExpectedToken, provider: UserProvider): AuthenticatedUser? {
        val keys = providerKeys[provider] ?: return null
        val exactClaims = JWTClaimsSet.Builder().issuer(expected.issuer)
        expected.appId?.let { exactClaims.claim("app_id", it) }
        val processor = DefaultJWTProcessor<SecurityContext>().apply {
            jwsKeySelector = JWSVerificationKeySelector(JWSAlgorithm.Family.SIGNATURE + JWSAlgorithm.Family.HMAC_SHA, ImmutableJWKSet(keys))
            jwtClaimsSetVerifier = DefaultJWTClaimsVerifier(expected.audience, exactClaims.build(), setOf("sub", "exp"))
        }
        return runCatching { AuthenticatedUser(processor.process(token, null), provider) }.getOrNull()
    }
}
