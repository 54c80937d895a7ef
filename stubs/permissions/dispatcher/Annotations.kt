// Stand-in for the PermissionsDispatcher annotations (not served by any registry). The dispatcher code they
// would generate is written by hand in the project (*PermissionsDispatcher.kt), so no processor reads them.
package permissions.dispatcher

/** Marks a class whose permission-guarded methods have a dispatcher. */
@Target(AnnotationTarget.CLASS)
annotation class RuntimePermissions

/** Marks a method that runs only with the given permissions held. */
@Target(AnnotationTarget.FUNCTION)
annotation class NeedsPermission(vararg val value: String)
