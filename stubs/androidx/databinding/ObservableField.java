// Stand-in for the androidx data-binding runtime (not served by any registry), written for this project.
package androidx.databinding;

/** A single observable value; set() reports a change when another object is stored. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
