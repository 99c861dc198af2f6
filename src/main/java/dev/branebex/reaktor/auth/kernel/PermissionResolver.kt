/*
 * Suspending contract that turns an AuthContext into a set of PermissionRef values.
 */
package dev.branebex.reaktor.auth.kernel

public interface PermissionResolver {
    public suspend fun resolve(context: AuthContext): Set<PermissionRef>
}
