package dev.branebex.reaktor.auth.jwt

class JwtMinter
