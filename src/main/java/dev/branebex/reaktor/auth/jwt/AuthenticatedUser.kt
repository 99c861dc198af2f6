package dev.branebex.reaktor.auth.jwt

import com.nimbusds.jwt.JWTClaimsSet
import dev.branebex.reaktor.auth.UserProvider
import kotlinx.serialization.Serializable

/**
 * This class represents you - it is the user that we gleamed from your token
 */
@Serializable
data class AuthenticatedUser(
    val subject: String,
    val provider: UserProvider,
    val issuer: String,
    val email: String? = null,
    val emailVerified: Boolean = false,
    val scopes: List<String> = emptyList(),
) {
    companion object {
        // Factory function to create from JWT claims
        operator fun invoke(jwtClaims: JWTClaimsSet, userProvider: UserProvider): AuthenticatedUser {

            // Standard claims
            val subject = jwtClaims.subject
            val issuer = jwtClaims.issuer
            // Optional claims; a claim that cannot be read is treated as absent
            val email = runCatching { jwtClaims.getStringClaim("email") }.getOrNull()
            // Absent, null or non-boolean email_verified all end up false, so only an explicit
            // true marks the email as verified.
            val emailVerified = runCatching { jwtClaims.getBooleanClaim("email_verified") }.getOrNull() == true
            // A missing or non-list "scopes" claim yields an empty list rather than failing the
            // whole token.
            val scopes = runCatching { jwtClaims.getStringListClaim("scopes") }.getOrNull() ?: listOf()

            // A token without sub or iss makes this constructor call throw, since those parameters
            // are non-null.
            return AuthenticatedUser(
                subject = subject,
                provider = userProvider,
                issuer = issuer,
                email = email,
                emailVerified = emailVerified,
                scopes = scopes
            )
        }
    }
}
