package dev.branebex.reaktor.auth.jwt

import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.crypto.RSASSASigner
import com.nimbusds.jose.jwk.JWKSet
import com.nimbusds.jose.jwk.RSAKey
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.SignedJWT
import java.util.Date
import java.util.UUID

/**
 * Signs the module's access tokens (RS256) with an RSA key made when the minter is built.
 */
class JwtMinter(private val key: RSAKey = RSAKeyGenerator(2048).keyID(UUID.randomUUID().toString()).generate()) {
    /** The public half of the signing key, for verifying what this minter signed. */
    val publicKeys: JWKSet get() = JWKSet(key.toPublicJWK())

    fun mint(issuer: String, audience: String, subject: String, scopes: List<String>, appId: String?, ttlSeconds: Int): String {
        val now = Date()
        val claims = JWTClaimsSet.Builder()
            .issuer(issuer)
            .audience(audience)
            .subject(subject)
            .issueTime(now)
            .expirationTime(Date(now.time + ttlSeconds * 1000L))
            .jwtID(UUID.randomUUID().toString())
            .claim("scopes", scopes)
            .claim("app_id", appId)
            .build()
        return SignedJWT(JWSHeader.Builder(JWSAlgorithm.RS256).keyID(key.keyID).build(), claims)
            .apply { sign(RSASSASigner(key)) }
            .serialize()
    }
}
