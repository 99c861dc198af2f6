package dev.branebex.reaktor.auth.runtime.ports

interface AuthPersonalTokens
