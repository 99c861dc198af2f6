package dev.branebex.reaktor.auth.runtime.ports

/**
 * A Personal Access Token, known by the SHA-256 of its raw token; the raw token is never kept.
 */
data class PersonalToken(val tokenSha256: String, val principalId: String, val name: String, val scopes: List<String>)
