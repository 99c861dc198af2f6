// Stand-in for a sign-in provider (SUPABASE), which can't be reached here: makes an ID token for a subject and
// email, signed with the local provider key that auth-runtime.json ships, so that /auth/login can be tried.
package dev.branebex.reaktor.auth.signin

import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.MACSigner
import com.nimbusds.jose.jwk.JWKSet
import com.nimbusds.jose.jwk.OctetSequenceKey
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import dev.branebex.reaktor.auth.UserProvider
import dev.branebex.reaktor.auth.loadConfig
import java.util.Date

fun localIdToken(subject: String, email: String?): String {
    val provider = loadConfig().providers.getValue(UserProvider.SUPABASE)
    val key = JWKSet.parse(provider.jwks.toString()).keys.first() as OctetSequenceKey
    val claims = JWTClaimsSet.Builder()
        .issuer(provider.expected.issuer)
        .audience(provider.expected.audience)
        .subject(subject)
        .claim("email", email)
        .claim("email_verified", email != null)
        .expirationTime(Date(System.currentTimeMillis() + 3_600_000))
        .build()
    return SignedJWT(JWSHeader(JWSAlgorithm.HS256), claims).apply { sign(MACSigner(key)) }.serialize()
}

/** Prints an ID token for the subject and email given as arguments. */
fun main(args: Array<String>) = println(localIdToken(args[0], args.getOrNull(1)))
