/*
 * Wraps AddOutletActivity's back navigation as a no-argument function value.
 */
package cylanor.my.distributor.tracker.activities

internal class AddOutletBackAction(private val activity: AddOutletActivity) : Function0<Unit> {

    override fun invoke() {
        activity.onBackPressed()
    }

}
