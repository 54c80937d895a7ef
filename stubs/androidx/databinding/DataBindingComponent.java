// Stand-in for the androidx data-binding runtime (not served by any registry), written for this project.
package androidx.databinding;

/** Holder of instance binding adapters; this app's adapters are all static, so it has no members. */
public interface DataBindingComponent {
}
